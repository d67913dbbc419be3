/*
 * Shows a rejection message passed in the "sorryText" extra and offers two exits. One returns home
 * by clearing the current task and starting EMILoanOptionActivity. The other goes back to the
 * previous screen to pick another bike.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dralelia.creditmate.R;
import dralelia.creditmate.activity.EMILoanOptionActivity;

public class LFBErrorResponseActivity extends AppCompatActivity {

    @BindView(R.id.tv_sorry_error)
    TextView tvSorryError;

    private void showSorryText(Intent intent) {
        tvSorryError.setText(intent.getStringExtra("sorryText"));
    }

    @OnClick(R.id.btn_back_to_home_error)
    void onClickingBackToHome() {
        Intent homeIntent = new Intent(this, EMILoanOptionActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back
        // from home does not return to this flow.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    @OnClick(R.id.btn_change_bike)
    void onClickingChangeBike() {
        // Behaves exactly like the system back button.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lfb_error_response);
        ButterKnife.bind(this);
        setTitle("Sorry");

        if (getIntent() != null)
            showSorryText(getIntent());
    }
}
