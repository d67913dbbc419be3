/*
 * Fills the title from the "success" extra and wires the OK button, and does nothing else; when
 * the extra is absent, the title keeps the layout's own text.
 */
package dralelia.creditmate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import dralelia.creditmate.R;

/**
 * The step after the financial details, as far as the code names it: shows the server's answer to them (extra
 * "success", the financial_details reply); OK returns to the home screen.
 */
public class ProfilePictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);
        TextView titleView = findViewById(R.id.tv_profile_title);
        String success = getIntent().getStringExtra("success");
        if (success != null) {
            try {
                // Shows only the reply's "message" member when the extra is a JSON object that
                // holds one.
                titleView.setText(new JSONObject(success).getString("message"));
            } catch (JSONException e) {
                // Reached when the extra is not a JSON object or has no "message"; the whole raw
                // text is shown instead.
                titleView.setText(success);
            }
        }
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            Intent intent = new Intent(this, EMILoanOptionActivity.class);
            // With CLEAR_TOP, an EMILoanOptionActivity already in the task is brought forward and
            // every screen above it is finished, rather than a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }
}
