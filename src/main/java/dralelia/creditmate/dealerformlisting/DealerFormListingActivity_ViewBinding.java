/*
 * Binds the views of DealerFormListingActivity's layout into its fields and routes clicks on the
 * select-all button and the back arrow to the activity's handlers. The constructor looks up each
 * view by id, failing if a required view is missing, and keeps the two clickable views so unbind
 * can detach their listeners. unbind clears the fields and listeners and can run only once per
 * binding.
 */
package dralelia.creditmate.dealerformlisting;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dralelia.creditmate.R;

public class DealerFormListingActivity_ViewBinding implements Unbinder {
    private DealerFormListingActivity target;

    private View selectAllView;
    private View backArrowView;

    public DealerFormListingActivity_ViewBinding(final DealerFormListingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // description string names the field in that error.
        target.rvDealerFormListing = Utils.findRequiredViewAsType(source, R.id.rv_notification_listing, "field 'rvDealerFormListing'", RecyclerView.class);
        target.clDealerFormLayout = Utils.findRequiredViewAsType(source, R.id.cl_dealer_form_layout, "field 'clDealerFormLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'btnSelectAll' and method 'onClickingApproveAll'");
        target.btnSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'btnSelectAll'", Button.class);
        selectAllView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on approve-all posts one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickingApproveAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onBackArrowClicked'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackArrowClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DealerFormListingActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDealerFormListing = null;
        target.clDealerFormLayout = null;
        target.btnSelectAll = null;

        selectAllView.setOnClickListener(null);
        selectAllView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
