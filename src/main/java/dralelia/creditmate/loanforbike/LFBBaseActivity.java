/*
 * Runs the bike-loan screens inside one activity. onCreate inflates the layout, copies the
 * ZONE_STATUS_LISTING intent extra into a fresh bundle that getArguments then returns, and on a
 * first start commits DemographicsScreenThree into the container. Back presses are routed by the
 * tag of the fragment in the container. The static isResumed flag tracks whether an instance sits
 * between onResume and onPause.
 */
package dralelia.creditmate.loanforbike;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.view.DemographicsScreenThree;

/**
 * Hosts the bike-loan flow in R.id.container_lfb and opens on DemographicsScreenThree; a recreated
 * activity keeps the restored step.
 */
public class LFBBaseActivity extends AppCompatActivity {

    private static final String TAG = "LFBBaseActivity";
    /**
     * Static, so it is shared by every instance and can be read without a reference to the
     * activity.
     */
    public static boolean isResumed = false;

    Bundle arguments = new Bundle();
    Bundle formBundle = new Bundle();
    Bundle stepBundle = new Bundle();
    Bundle cacheBundle = new Bundle();
    Bundle draftBundle = new Bundle();
    Bundle pendingBundle = new Bundle();
    Bundle tempBundle = new Bundle();
    Bundle extrasBundle = new Bundle();

    private void handleArguments(Intent intent) {

    // A missing extra yields null, and that null is still stored under the key.
    String status = intent.getStringExtra("ZONE_STATUS_LISTING");

    Log.d(TAG, "handleArguments: intent "+status);

    Bundle bundle = new Bundle();

    bundle.putString("ZONE_STATUS_LISTING", status);

    setArguments(bundle);
  }

    private void showDemographicsScreen() {

    DemographicsScreenThree demographicsScreenThree = new DemographicsScreenThree();

    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

    // replace drops whatever the container holds, and no addToBackStack is called, so this first
    // screen is not a back-stack entry.
    fragmentTransaction.replace(R.id.container_lfb, demographicsScreenThree).commit();
  }

  /**
   * Returns the bundle built in handleArguments, or the empty bundle from the field initializer
   * when there was no intent.
   */
  public final Bundle getArguments() {
    if (arguments != null) {
      return arguments;
    } else {
      return null;
    }
  }

  private void setArguments(Bundle bundle) {
    this.arguments = bundle;
  }

    @Override
    public void onBackPressed() {

        // An untagged fragment pops the back stack or falls back to default handling. The
        // step-eight and error fragments only show a hint. Any other tagged fragment pops only
        // when the stack has an entry and otherwise the press does nothing.
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.container_lfb);

        if(fr != null){

            if (fr.getTag() == null) {

                if (getSupportFragmentManager().getBackStackEntryCount() > 0){
                    getSupportFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }

            } else if (fr.getTag().equalsIgnoreCase("LFBStepEightFragment")){

                Toast.makeText(this, "Please Click on Submit to Complete the Process", Toast.LENGTH_SHORT).show();

            } else if (fr.getTag().equalsIgnoreCase("LFBErrorFragment")){

                Toast.makeText(this, "Please Click on Back To Home", Toast.LENGTH_SHORT).show();

            } else {

                if (getSupportFragmentManager().getBackStackEntryCount() > 0){
                    getSupportFragmentManager().popBackStack();
                }
            }

        } else {
            super.onBackPressed();
        }
    }

  @Override
  protected void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_base_lfb);


    if (getIntent() != null) {
        handleArguments(getIntent());
    }

    // Skipped on recreation, because committing here would replace the fragment the manager
    // restores.
    if (savedInstanceState == null) showDemographicsScreen();
  }

    @Override
    protected void onPause () {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
        isResumed = true;
    }
}
