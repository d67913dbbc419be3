/*
 * Shows a loan failure screen whose title is replaced by the launching intent's "invalid" extra,
 * with an OK button back to EMILoanOptionActivity and a call button. callPhone places a direct
 * call when CALL_PHONE is granted; otherwise it requests the permission with code 102, which
 * onRequestPermissionsResult handles.
 */
package dralelia.creditmate.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import dralelia.creditmate.R;

public class FailedLoanActivity extends AppCompatActivity {

    Button okButton;
    FloatingActionButton callButton;
    TextView buildNumberText, callText, titleText;

    private void bindViews() {
        okButton = (Button) findViewById(R.id.btn_ok);
        callButton = (FloatingActionButton) findViewById(R.id.btn_call);
        buildNumberText = (TextView) findViewById(R.id.tv_buildnumber);
        callText = (TextView) findViewById(R.id.tv_call);
        titleText = (TextView) findViewById(R.id.tv_title_one);
    }

    /**
     * Falls back to -1 when the package lookup fails. The text is set and then hidden with GONE,
     * so it never appears on screen.
     */
    private void showBuildNumber() {
        int buildNumber = -1;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);

            buildNumber = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        buildNumberText.setText("BN: " + String.valueOf(buildNumber));
        buildNumberText.setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void callPhone() {
        int hasCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 102);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:02200000000"));
            startActivity(callIntent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_loan);

        // getExtras is dereferenced below without a null check, so this screen must be started
        // with an intent that carries extras.
        Bundle bundle = getIntent().getExtras();
        bindViews();
        showBuildNumber();

        if (bundle.getString("invalid") != null) {
            String invalidSubjects = (String) bundle.get("invalid");
            titleText.setText(invalidSubjects);
        }


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FailedLoanActivity.this, EMILoanOptionActivity.class);
                // CLEAR_TOP returns to an existing EMILoanOptionActivity in the back stack and
                // removes the activities above it, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 102: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Permission denied to call", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

    }
}
