/*
 * A title-less dialog that offers a new or a second-hand bike. Either tap opens
 * BasicDetailsActivity with the zone status listing given to the constructor and a CONDITION extra
 * of "new" or "old". The click handlers are wired by ButterKnife.bind in onCreate, so they respond
 * only after the dialog has been created.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dralelia.creditmate.R;

public class CustomChooseBikeDialog extends Dialog {

    @BindView(R.id.ll_second_hand_bike)
    LinearLayout llSecondHandBike;
    @BindView(R.id.ll_new_bike)
    LinearLayout llNewBike;

    private String zoneStatusListing;

    public CustomChooseBikeDialog(Context context, String zoneStatusListing) {
        super(context);
        this.zoneStatusListing = zoneStatusListing;
    }

    @OnClick(R.id.ll_new_bike)
    void onClickingNewBike() {
        Intent intent = new Intent(getContext(), BasicDetailsActivity.class);
        intent.putExtra("ZONE_STATUS_LISTING", zoneStatusListing);
        intent.putExtra("CONDITION", "new");
        // If a BasicDetailsActivity is already in the task, the activities above it are closed
        // instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.ll_second_hand_bike)
    void onClickingSecondHand() {
        Intent intent = new Intent(getContext(), BasicDetailsActivity.class);
        intent.putExtra("ZONE_STATUS_LISTING", zoneStatusListing);
        intent.putExtra("CONDITION", "old");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_bike_condition);
        ButterKnife.bind(this);
    }
}
