/*
 * Shows the result of a loan approval. It builds a table from a JSON array passed in the "data"
 * extra and, when a "success" extra is present, uses it as the title. It offers two ways out: OK
 * forwards the "occupation" extra to PersonalDetailsActivity, and the underlined link returns to
 * EMILoanOptionActivity, clearing the activities above it.
 */
package dralelia.creditmate.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;

public class AfterLoanApproval extends AppCompatActivity {

    String occupation = "";
    TextView buildNumberView, titleView, saveLaterButton;
    Button okButton;
    JSONArray loanData;
    TableLayout loanTable;

    private void bindViews() {
        okButton = findViewById(R.id.btn_ok);
        buildNumberView = findViewById(R.id.tv_buildnumber);
        titleView = findViewById(R.id.tv_title1);
        saveLaterButton = findViewById(R.id.btn_save_will_do);
        // The HTML markup only underlines the label, so the TextView reads as a link.
        saveLaterButton.setText(Html.fromHtml("<u>Save, I will do it later!</u>"));
    }

    /**
     * The empty body swallows the Back key, so this screen can be left only through its two
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The build number is written and then hidden in both branches; "BN: -1" marks a failed
     * package lookup.
     */
    private void showBuildNumber() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int build = pInfo.versionCode;
            buildNumberView.setText("BN: "+build);
            buildNumberView.setVisibility(View.GONE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            buildNumberView.setText("BN: -1");
            buildNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_loan_approval);
        loanTable =  findViewById(R.id.table_loan);
        // Kept in a field so the OK handler can forward it later; it is null when the launching
        // intent has no such extra.
        occupation = getIntent().getStringExtra("occupation");
        try {
            // If the "data" extra cannot be parsed as a JSON array, the outer catch logs it and
            // the table stays as the layout defines it.
            loanData = new JSONArray(getIntent().getStringExtra("data"));
            if(loanData.length() > 0) {
                // A row missing "title" or "value" ends the loop here; rows added before it stay,
                // and the table is still made visible.
                try {
                    // Clears the layout's own rows so that only the rows from the array are shown.
                    loanTable.removeAllViews();
                    for (int i = 0; i < loanData.length(); i++) {
                        JSONObject jsonObject = loanData.getJSONObject(i);
                        TableRow row = (TableRow)
                                getLayoutInflater().inflate(R.layout.custom_table_row, null);
                        TextView rowTitle = row.findViewById(R.id.row);
                        TextView rowValue = row.findViewById(R.id.rowValue);
                        rowTitle.setText(jsonObject.getString("title"));
                        String value = jsonObject.getString("value");
                        // The title is trimmed but the value is compared exactly: "1" becomes
                        // "applicable", while "0", "2" or " 1" all become "not applicable".
                        if (jsonObject.getString("title").trim().equals("Advance EMI")) {
                            if (jsonObject.getString("value").equals("1")) {
                                value = "applicable";
                            } else {
                                value = "not applicable";
                            }
                        }
                        rowValue.setText(value);
                        loanTable.addView(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loanTable.setVisibility(View.VISIBLE);
            } else {
                loanTable.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before showBuildNumber and the title and click-listener code below, which all
        // use the views it looks up.
        bindViews();
        showBuildNumber();
        Bundle bundle = getIntent().getExtras();
        // The layout's title is kept unless the intent carries a "success" string.
        if(bundle.getString("success") != null) {
            String title = (String) bundle.get("success");
            titleView.setText(title);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AfterLoanApproval.this, PersonalDetailsActivity.class);
                intent.putExtra("occupation", occupation);
                startActivity(intent);
            }
        });
        saveLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AfterLoanApproval.this, EMILoanOptionActivity.class);
                // If EMILoanOptionActivity is already in the task, every activity above it, this
                // one included, is finished and that instance is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
