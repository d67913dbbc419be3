/*
 * Wires LFBStepEightFragment's fields to views in its layout and routes clicks from seven views to
 * the fragment's handlers: back arrow, back-to-home, confirm, the final-plan folding cell, reject,
 * the doc-missing layout and the docs-missing button. The constructor looks up each id once and
 * attaches a debounced listener wherever a handler is named; unbind then nulls every field and
 * detaches all seven listeners. The views stored in this class are exactly the ones carrying
 * listeners, kept so unbind can remove them without repeating lookups.
 */
package dralelia.creditmate.loanforbike.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ramotion.foldingcell.FoldingCell;

import dralelia.creditmate.R;

public class LFBStepEightFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LFBStepEightFragment target;

    /**
     * Each of these holds a view with a click listener; docMissingLayoutView and
     * btnDocsMissingView have no matching fragment field.
     */
    private View backArrowView;
    private View btnBackToHomeView;
    private View btnStepEightConfirmView;
    private View foldingCellFinalPlanView;
    private View btnApplicationRejectView;
    private View docMissingLayoutView;
    private View btnDocsMissingView;

    /**
     * Every lookup is required: a missing id or wrong view type throws at bind time, naming the
     * field or method in the message, so the layout must contain all of these ids.
     */
    public LFBStepEightFragment_ViewBinding(final LFBStepEightFragment target, View source) {
        this.target = target;

        View view;
        // Display-only fields take a single typed lookup with no listener.
        target.tvCustomerLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_loan_status, "field 'tvCustomerLoanStatus'", TextView.class);
        target.tvReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_reference_no, "field 'tvReferenceNumber'", TextView.class);
        target.llDocMissingNotice = Utils.findRequiredViewAsType(source, R.id.ll_doc_missing_notice, "field 'llDocMissingNotice'", LinearLayout.class);
        target.llDocMissingReason = Utils.findRequiredViewAsType(source, R.id.ll_doc_missing_reason, "field 'llDocMissingReason'", LinearLayout.class);
        target.tvDocMissingStatus = Utils.findRequiredViewAsType(source, R.id.tv_doc_missing_status, "field 'tvDocMissingStatus'", TextView.class);
        target.tvLoanAmountFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_la_final_plan, "field 'tvLoanAmountFinalPlan'", TextView.class);
        target.tvDownpaymentFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_dp_final_plan, "field 'tvDownpaymentFinalPlan'", TextView.class);
        target.tvEMIFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_emi_final_plan, "field 'tvEMIFinalPlan'", TextView.class);
        target.tvAdvEMIFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_adv_emi_final_plan, "field 'tvAdvEMIFinalPlan'", TextView.class);
        target.tvTenureFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_tenure_final_plan, "field 'tvTenureFinalPlan'", TextView.class);
        target.tvProcessFeeFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_process_fee_final_plan, "field 'tvProcessFeeFinalPlan'", TextView.class);
        // Views that are both a field and a click target are found once, cast to the field type,
        // remembered for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.back_arrow, "field 'ivBackArrow' and method 'backPressed'");
        target.ivBackArrow = Utils.castView(view, R.id.back_arrow, "field 'ivBackArrow'", ImageView.class);
        backArrowView = view;
        // The debounced listener ignores a burst of rapid taps so backPressed runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.backPressed();
            }
        });
        target.rvListOfDocs = Utils.findRequiredViewAsType(source, R.id.rv_list_of_docs, "field 'rvListOfDocs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'btnBackToHome' and method 'onBackButtonClicked'");
        target.btnBackToHome = Utils.castView(view, R.id.btn_back_to_home, "field 'btnBackToHome'", Button.class);
        btnBackToHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_step_eight_confirm, "field 'btnStepEightConfirm' and method 'submitButtonClicked'");
        target.btnStepEightConfirm = Utils.castView(view, R.id.btn_step_eight_confirm, "field 'btnStepEightConfirm'", Button.class);
        btnStepEightConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.submitButtonClicked();
            }
        });
        // The folding cell is cast to the library's FoldingCell type, and a tap anywhere on it
        // calls openFinalPlan.
        view = Utils.findRequiredView(source, R.id.folding_cell_final_plan, "field 'foldingCellFinalPlan' and method 'openFinalPlan'");
        target.foldingCellFinalPlan = Utils.castView(view, R.id.folding_cell_final_plan, "field 'foldingCellFinalPlan'", FoldingCell.class);
        foldingCellFinalPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.openFinalPlan();
            }
        });
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvDocsToUpload = Utils.findRequiredViewAsType(source, R.id.tv_docs_to_upload, "field 'tvDocsToUpload'", TextView.class);
        target.tvDocsNotToUpload = Utils.findRequiredViewAsType(source, R.id.tv_docs_not_to_upload, "field 'tvDocsNotToUpload'", TextView.class);
        target.tvDocMissingReason = Utils.findRequiredViewAsType(source, R.id.tv_doc_missing_reason, "field 'tvDocMissingReason'", TextView.class);
        target.llDocsListRequired = Utils.findRequiredViewAsType(source, R.id.ll_docs_list_required, "field 'llDocsListRequired'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_application_reject, "field 'btnApplicationReject' and method 'onApplicationRejected'");
        target.btnApplicationReject = Utils.castView(view, R.id.btn_application_reject, "field 'btnApplicationReject'", Button.class);
        btnApplicationRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onApplicationRejected();
            }
        });
        // This layout is only a click target, so it gets a listener but is never assigned to a
        // fragment field.
        view = Utils.findRequiredView(source, R.id.fl_doc_missing_layout, "method 'onExpandableDocMissingLayoutClicked'");
        docMissingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onExpandableDocMissingLayoutClicked();
            }
        });
        // Like the layout above, the docs-missing button has a handler but no field, so unbind
        // only detaches its listener.
        view = Utils.findRequiredView(source, R.id.btn_docs_missing, "method 'onAllDocsUploadedButtonClicked'");
        btnDocsMissingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onAllDocsUploadedButtonClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        LFBStepEightFragment target = this.target;
        // Reading target into a local and then nulling the field makes a second unbind throw here
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed views be collected while the fragment instance
        // lives on; any later use of them in the fragment fails with NullPointerException.
        target.tvCustomerLoanStatus = null;
        target.tvReferenceNumber = null;
        target.llDocMissingNotice = null;
        target.llDocMissingReason = null;
        target.tvDocMissingStatus = null;
        target.tvLoanAmountFinalPlan = null;
        target.tvDownpaymentFinalPlan = null;
        target.tvEMIFinalPlan = null;
        target.tvAdvEMIFinalPlan = null;
        target.tvTenureFinalPlan = null;
        target.tvProcessFeeFinalPlan = null;
        target.ivBackArrow = null;
        target.rvListOfDocs = null;
        target.btnBackToHome = null;
        target.btnStepEightConfirm = null;
        target.foldingCellFinalPlan = null;
        target.tvProductName = null;
        target.tvDocsToUpload = null;
        target.tvDocsNotToUpload = null;
        target.tvDocMissingReason = null;
        target.llDocsListRequired = null;
        target.btnApplicationReject = null;

        // Each anonymous listener captures target, so detaching it breaks the view-to-fragment
        // link before the stored reference is dropped.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        btnBackToHomeView.setOnClickListener(null);
        btnBackToHomeView = null;
        btnStepEightConfirmView.setOnClickListener(null);
        btnStepEightConfirmView = null;
        foldingCellFinalPlanView.setOnClickListener(null);
        foldingCellFinalPlanView = null;
        btnApplicationRejectView.setOnClickListener(null);
        btnApplicationRejectView = null;
        // The two field-less views are detached the same way; these stored references are the only
        // handle this class has on them.
        docMissingLayoutView.setOnClickListener(null);
        docMissingLayoutView = null;
        btnDocsMissingView.setOnClickListener(null);
        btnDocsMissingView = null;
    }
}
