/*
 * Shows a monthly instalment range for a typed loan amount and a tenure picked on a seek bar, and
 * shows a commission popup. onCreate reads stored settings through PreferenceStore, fixes the two
 * yearly rates, binds the views and installs the listeners. After that, typing an amount or
 * releasing the seek bar calls updateEmiText, which runs calculateEmi once at the lower rate and
 * once at the upper rate. tenureMonths is the state shared between the seek-bar listener and
 * calculateEmi. Both calculateEmi and the commission button read amountInput's text directly.
 */
package dralelia.creditmate.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.utils.PreferenceStore;

public class EMICalculatorActivity extends AppCompatActivity {
    ImageView backButton, commissionButton;
    SeekBar seekBar;
    TextView seekValueText;
    TextView emiValueText;
    TextView buildNumberText;
    EditText amountInput;
    /**
     * minRate and maxRate hold whole yearly percentages rounded from getMinRate and getMaxRate.
     * tenureMonths is 0 until onCreate sets it to 12, which happens before any listener can read
     * it, so calculateEmi never divides by zero months.
     */
    int minRate = 0, maxRate = 0, tenureMonths;
    JSONObject feesConfig,loanConfig;
    double processingFees, loanAmount, totalAmount;
    PreferenceStore prefs;
    String dealerCode, deviceId;
    String loanAmountText;

    /**
     * Returns the rounded-up monthly instalment for the current amount and tenure at the given
     * yearly percent. Dividing by 1200 turns a yearly percent into a monthly fraction. Example:
     * amount 100000 over 12 months at 13 gives interest 13000, so ceil(113000 / 12) = 9417; at 20
     * it gives 20000, so exactly 10000. Text that is not a number makes Double.valueOf throw
     * NumberFormatException, and this method does not catch it.
     */
    private int calculateEmi(int interestRate) {
        // Flat interest: yearly rate applied to the principal over the whole tenure, split evenly per month
        double principal = Double.valueOf(amountInput.getText().toString());
        int numberOfMonth = tenureMonths;
        double interest = interestRate * principal * numberOfMonth / 1200.0;

        // Because the result is rounded up, the instalments always add up to at least principal
        // plus interest.
        return (int) Math.ceil((interest + principal) / numberOfMonth);
    }

    /**
     * Reads processing_fees as text and falls back to "0" on any failure. That includes feesConfig
     * being null after a parse error in onCreate, and the key being absent.
     */
    private String getProcessingFees() {
        String fees="0";
        try {
            fees=feesConfig.getString("processing_fees");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fees;
    }
    /**
     * onCreate rounds this with Math.round, so 12.99 becomes 13 in every instalment figure.
     */
    private static Float getMinRate() {
        Float minRate = 0.0F;
        try {
            minRate = Float.parseFloat("12.99");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minRate;
    }

    /**
     * Math.round leaves the upper rate of 20 unchanged.
     */
    private static Float getMaxRate() {
        Float maxRate = 0.0F;
        try {
            maxRate = Float.parseFloat("20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxRate;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_emicalculator);

        prefs = new PreferenceStore(EMICalculatorActivity.this);
        dealerCode = prefs.getDealerCode();
        deviceId = prefs.getHashId();

        // A parse failure is only logged, and the matching config stays null.
        try {
            feesConfig = new JSONObject(prefs.getOldBike());
            loanConfig = new JSONObject(prefs.getNewBike());
        }catch (Exception e){
            e.printStackTrace();
        }

        loanAmountText=prefs.getMaxThresDepoAmount();

        Float minRateFloat =   getMinRate();
        Float maxRateFloat = getMaxRate();

        // loanAmountText is the minimum loan amount setting (a number).
        processingFees=Double.parseDouble(getProcessingFees());
        // Double.parseDouble throws on null or non-numeric text, so onCreate only finishes if the
        // stored value parses.
        loanAmount=Double.parseDouble(loanAmountText);
        totalAmount=loanAmount+processingFees;

        minRate=Math.round(minRateFloat);
        maxRate=Math.round(maxRateFloat);

        commissionButton = findViewById(R.id.btnCommission);
        amountInput = findViewById(R.id.editTextAmount);
        seekValueText = findViewById(R.id.txt_seek_value);
        emiValueText = findViewById(R.id.textEmiValue);
        buildNumberText = findViewById(R.id.tv_buildnumber);

        showBuildNumber();
        LinearLayout ll = findViewById(R.id.lbl_amountll);

        // These params place seekValueText below the amount row. Their left margin is set once the
        // seek bar has been looked up further down.
        final RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rl.addRule(RelativeLayout.BELOW, ll.getId());
        // The commission is the amount times the stored percentage over 100. For example, 50000 at
        // "2" gives 1000.0, which String.valueOf shows with its trailing .0. A non-numeric amount
        // or percentage makes parseDouble throw.
        commissionButton.setOnClickListener(v -> {
            String amount = amountInput.getText().toString().trim();
            if (amount.length() != 0) {
                String commissionPer = PreferenceStore.getInstance(EMICalculatorActivity.this).getCommissionPercentage();
                double commissionAmount = (Double.parseDouble(amount) * (Double.parseDouble(commissionPer))) / 100;
                showCommissionDialog(String.valueOf(commissionAmount));
            } else {
                Toast.makeText(EMICalculatorActivity.this, "Please enter amount.", Toast.LENGTH_SHORT).show();
            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit recalculates the range. Empty or all-blank text shows a zero
                // instalment instead, because calculateEmi cannot parse it.
                String amount = s.toString().trim();
                if (amount.length() != 0) {
                    updateEmiText();
                } else {
                    emiValueText.setText("\u20B9 0/MONTH");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This matches seek position 0 and must be set before the listeners below can fire.
        tenureMonths = 12;
        seekBar = findViewById(R.id.seekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions 0 to 3 map to 12, 18, 24 and 36 months; any other position keeps the
                // previous tenure.
                if (progress == 0) {
                    tenureMonths = 12;
                }
                if (progress == 1) {
                    tenureMonths = 18;
                }
                if (progress == 2) {
                    tenureMonths = 24;
                }
                if (progress == 3) {
                    tenureMonths = 36;
                }

                LinearLayout ll = findViewById(R.id.lbl_amountll);
                final RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                rl.addRule(RelativeLayout.BELOW, ll.getId());

                // The tenure label follows the thumb: its left margin is the thumb's left edge
                // plus 150 pixels.
                rl.setMargins(seekBar.getThumb().getBounds().left + 150, 0, 0, 0);
                seekValueText.setLayoutParams(rl);
                seekValueText.setText(String.valueOf(tenureMonths) + " Months");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The range is recomputed only when a drag ends, not on each progress step. It is
                // skipped when no amount has been entered.
                String amount = amountInput.getText().toString().trim();
                if (amount.length() != 0) {
                    updateEmiText();
                }
            }
        });
        rl.setMargins(seekBar.getThumb().getBounds().left + 150, 0, 0, 0);
        seekValueText.setLayoutParams(rl);
        backButton = findViewById(R.id.imageView1);
        backButton.setOnClickListener(v -> finish());
    }

    private void showBuildNumber() {
        // Stays -1, shown as "BN: -1", if the package manager cannot find this app.
        int buildVersion = -1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            buildVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        buildNumberText.setText("BN: " + buildVersion);
    }

    public void showCommissionDialog(String commissionAmount) {
        final Dialog dialog = new Dialog(this);
        // Android requires requestWindowFeature to be called before setContentView. The close text
        // only dismisses the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_layout);

        TextView btnClose = dialog.findViewById(R.id.txt_payment_btnClose);
        TextView titleText = dialog.findViewById(R.id.txt_payment_title);
        TextView alertContent = dialog.findViewById(R.id.txt_payment_str);

        titleText.setText("Commission");
        alertContent.setText("Commission earned " + commissionAmount);
        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shows the lower-rate figure first. For example, 100000 over 12 months reads 9417 to 10000
     * per month.
     */
    public void updateEmiText() {
        int minEmi = calculateEmi(minRate);
        int maxEmi = calculateEmi(maxRate);
        emiValueText.setText("\u20B9 " + minEmi + " - \u20B9 " + maxEmi + "/MONTH");
    }
}
