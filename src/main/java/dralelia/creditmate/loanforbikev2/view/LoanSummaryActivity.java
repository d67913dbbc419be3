/*
 * Shows a read-only summary of a bike loan and lets the user share it, confirm it, or go back to
 * change the EMI. onCreate inflates the layout and binds the views, then loadFromIntent copies the
 * launching intent's string extras into fields and calls updateSummaryViews to parse the amounts
 * and fill the text views. The confirm handler forwards most of those fields to
 * MandatoryFieldsActivity, while the share handler reads back the already formatted view text. The
 * fields are the only state the handlers share, so they hold data only after loadFromIntent has
 * run.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import dralelia.creditmate.R;

public class LoanSummaryActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so updateSummaryViews and the
     * share handler depend on binding having happened first.
     */
    @BindView(R.id.tv_tenure_summary) TextView tvTenureSummary;
    @BindView(R.id.tv_emi_summary) TextView tvEmiSummary;
    @BindView(R.id.tv_customer_bike) TextView tvCustomerBike;
    @BindView(R.id.tv_customer_ref_no) TextView tvCustomerRefNo;
    @BindView(R.id.tv_customer_name) TextView tvCustomerName;
    @BindView(R.id.tv_loan_amount_summary) TextView tvLoanAmountSummary;
    @BindView(R.id.tv_downpayment_summary) TextView tvDownpaymentSummary;
    @BindView(R.id.tv_invoice_amount) TextView tvInvoiceAmount;
    @BindView(R.id.tv_product_name) TextView tvCustomerProduct;
    @BindView(R.id.tv_disbursed_amount) TextView tvDisbursementAmount;

    /**
     * Raw strings copied from the launching intent. Numeric ones stay as text and are parsed only
     * for display, so the confirm handler forwards them as received, apart from the trimmed
     * downpayment.
     */
    String strZoneListing, customerName, customerDob, customerGender, customerPincode, customerMobileNo,
            customerCity, customerState, customerStateCode, yearSelected, insuranceSelected;
    String bikeCondition, brandSelected, modelSelected, emiData, tenureSelected, downpaymentEntered, customerRefNo;
    String loanAmountEntered, emiCalculated, listingNotes, totalInvoiceAmount, rateOfInterest;
    String customerMonthlySalary, customerIncomeType, customerHouse, customerHouseTypeToSend;
    /**
     * productLabel, disbursedAmount and emiDate are only displayed or shared. The confirm handler
     * does not forward them, and it does not forward totalInvoiceAmount either.
     */
    String productName, dpdRating, laneName, rangeRating, productLabel, disbursedAmount, emiDate;

    @OnClick(R.id.tv_customize_emi)
    void onClickingCustomizeEMI(){
        // The default back action finishes this screen and returns to the one that launched it.
        onBackPressed();
    }


    @OnClick(R.id.btn_confirm_bike)
    void onClickingConfirmBikeButton(){
        // Sends the customer, bike and loan data on under the same keys they arrived with,
        // including the short keys "dpEntered" and "roi". The downpayment sent is the zero-trimmed
        // value, so "007000" goes on as "7000".
        Intent mandatoryIntent = new Intent(this, MandatoryFieldsActivity.class);
        mandatoryIntent.putExtra("LISTING_NOTES", listingNotes);
        mandatoryIntent.putExtra("customerName", customerName);
        mandatoryIntent.putExtra("customerDob", customerDob);
        mandatoryIntent.putExtra("customerGender", customerGender);
        mandatoryIntent.putExtra("customerPincode", customerPincode);
        mandatoryIntent.putExtra("customerMobileNo", customerMobileNo);
        mandatoryIntent.putExtra("customerRefNo", customerRefNo);
        mandatoryIntent.putExtra("customerCity", customerCity);
        mandatoryIntent.putExtra("customerState", customerState);
        mandatoryIntent.putExtra("customerStateCode", customerStateCode);
        mandatoryIntent.putExtra("bikeCondition", bikeCondition);
        mandatoryIntent.putExtra("strZoneListing", strZoneListing);
        mandatoryIntent.putExtra("customerHouseTypeToSend", customerHouseTypeToSend);
        mandatoryIntent.putExtra("customerHouse", customerHouse);
        mandatoryIntent.putExtra("customerIncomeType", customerIncomeType);
        mandatoryIntent.putExtra("customerMonthlySalary", customerMonthlySalary);
        mandatoryIntent.putExtra("brandSelected", brandSelected);
        mandatoryIntent.putExtra("modelSelected", modelSelected);
        // Year and insurance are passed only for a used bike, the same condition under which
        // loadFromIntent read them; otherwise those fields stay null. The check ignores case, so
        // "OLD" also qualifies.
        if(bikeCondition.equalsIgnoreCase("old")){
            mandatoryIntent.putExtra("yearSelected", yearSelected);
            mandatoryIntent.putExtra("insuranceSelected", insuranceSelected);
        }
        mandatoryIntent.putExtra("emiData", emiData);
        mandatoryIntent.putExtra("tenureSelected", tenureSelected);
        mandatoryIntent.putExtra("dpEntered", downpaymentEntered);
        mandatoryIntent.putExtra("loanAmountEntered", loanAmountEntered);
        mandatoryIntent.putExtra("emiCalculated", emiCalculated);
        mandatoryIntent.putExtra("rangeRating", rangeRating);
        mandatoryIntent.putExtra("laneName", laneName);
        mandatoryIntent.putExtra("productName", productName);
        mandatoryIntent.putExtra("dpdRating", dpdRating);
        mandatoryIntent.putExtra("roi", rateOfInterest);
        startActivity(mandatoryIntent);
    }


    @OnClick(R.id.btn_share_intent)
    void onClickingShareButton(){
        // Most lines reuse the text already shown, which carries its own label and rupee
        // formatting. Tenure comes from the raw field and gets its label here, so tenure "24"
        // yields "Tenure: 24 Months".
        String shareText = tvCustomerName.getText() + "\n" + tvCustomerRefNo.getText() + "\n"
                + tvInvoiceAmount.getText() + "\n" + "Loan Amount: " +
                tvLoanAmountSummary.getText()+ "\n" + "Downpayment: "
                +tvDownpaymentSummary.getText() + "\n"
                + "Tenure: " + tenureSelected +
                " Months" + "\n" + "EMI: " + tvEmiSummary.getText() + "\n" + tvDisbursementAmount.getText() + "\n"
                + tvCustomerBike.getText();
        // isEmpty treats null and "" alike, so the EMI date line is added only when the extra came
        // with text.
        if(!TextUtils.isEmpty(emiDate)) {
            shareText +=  "\n" + "EMI Date: " + emiDate;
        }
        // An implicit plain-text send lets any app that accepts shared text receive the summary.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound ids can be found. Binding must come
        // before loadFromIntent, because that method writes into the views.
        setContentView(R.layout.activity_loan_summary);
        ButterKnife.bind(this);
        setTitle("Loan Summary");
        if(getIntent() != null){
            loadFromIntent(getIntent());
        }
    }

    private void loadFromIntent(Intent intent){
        listingNotes = intent.getStringExtra("LISTING_NOTES");
        customerName = intent.getStringExtra("customerName");
        customerDob = intent.getStringExtra("customerDob");
        customerGender = intent.getStringExtra("customerGender");
        customerPincode = intent.getStringExtra("customerPincode");
        customerMobileNo = intent.getStringExtra("customerMobileNo");
        customerRefNo = intent.getStringExtra("customerRefNo");
        customerCity = intent.getStringExtra("customerCity");
        customerState = intent.getStringExtra("customerState");
        customerStateCode = intent.getStringExtra("customerStateCode");
        strZoneListing = intent.getStringExtra("strZoneListing");
        customerMonthlySalary = intent.getStringExtra("customerMonthlySalary");
        customerIncomeType = intent.getStringExtra("customerIncomeType");
        customerHouse = intent.getStringExtra("customerHouse");
        customerHouseTypeToSend = intent.getStringExtra("customerHouseTypeToSend");
        bikeCondition = intent.getStringExtra("bikeCondition");
        brandSelected = intent.getStringExtra("brandSelected");
        modelSelected = intent.getStringExtra("modelSelected");
        // bikeCondition must be present in the extras, since equalsIgnoreCase is called on it
        // directly.
        if(bikeCondition.equalsIgnoreCase("old")){
            yearSelected = intent.getStringExtra("yearSelected");
            insuranceSelected =  intent.getStringExtra("insuranceSelected");
        }
        emiData = intent.getStringExtra("emiData");
        emiCalculated = intent.getStringExtra("emiCalculated");
        String dp = intent.getStringExtra("dpEntered");
        // strip leading zeros, keeping a lone "0"
        downpaymentEntered = dp.replaceAll("^0+(?!$)", "");
        loanAmountEntered = intent.getStringExtra("loanAmountEntered");
        tenureSelected = intent.getStringExtra("tenureSelected");
        rateOfInterest = intent.getStringExtra("roi");
        rangeRating = intent.getStringExtra("rangeRating");
        productName = intent.getStringExtra("productName");
        dpdRating = intent.getStringExtra("dpdRating");
        laneName = intent.getStringExtra("laneName");
        totalInvoiceAmount = intent.getStringExtra("totalInvoiceAmount");
        productLabel = intent.getStringExtra("productLabel");
        disbursedAmount = intent.getStringExtra("disbursedAmount");
        emiDate = intent.getStringExtra("emiDate");
        updateSummaryViews();
    }

    private void updateSummaryViews(){
        // Each amount string must parse as a double, and this also applies to the invoice and
        // disbursed amounts below. A null, blank or non-numeric value makes parseDouble throw.
        double downpaymentPrice = Double.parseDouble(downpaymentEntered);
        double loanAmtPrice = Double.parseDouble(loanAmountEntered);
        double emiPrice = Double.parseDouble(emiCalculated);

        // In %1s the 1 is a minimum width, not an argument index, so a non-empty value prints
        // unchanged and a null one prints as "null".
        tvCustomerName.setText(String.format(Locale.US, "Name: %1s", customerName));
        tvCustomerRefNo.setText(String.format(Locale.US, "Ref No.: %1s", customerRefNo));
        tvCustomerProduct.setText(String.format(Locale.US, "Product Name: %1s", productLabel));


        double totalInvoiceAmountDouble = Double.parseDouble(totalInvoiceAmount);
        // Math.round rounds half up to a long, which %,d needs. With Locale.US, grouping uses
        // commas, so 125000.5 shows as the rupee sign followed by "125,001/-".
        long roundedInvoiceAmount = Math.round(totalInvoiceAmountDouble);
        tvInvoiceAmount.setText(String.format(Locale.US,"Invoice Amount: \u20B9 %1$,d/-", roundedInvoiceAmount));

        double disbursedAmountDouble = Double.parseDouble(disbursedAmount);
        long roundedDisbursedAmount = Math.round(disbursedAmountDouble);
        tvDisbursementAmount.setText(String.format(Locale.US, "Disburse to Dealer Amount: \u20B9 %1$,d/-", roundedDisbursedAmount));


        // Brand and model are joined by a single space, because each %s only has a minimum width
        // of 1.
        tvCustomerBike.setText(String.format(Locale.US,"Bike: %1s %2s", brandSelected, modelSelected));
        tvDownpaymentSummary.setText(String.format(Locale.US,"\u20B9 %1$,d/-", Math.round(downpaymentPrice)));
        tvLoanAmountSummary.setText(String.format(Locale.US,"\u20B9 %1$,d/-", Math.round(loanAmtPrice)));
        tvEmiSummary.setText(String.format(Locale.US,"\u20B9 %1$,d/-", Math.round(emiPrice)));
        tvTenureSummary.setText(String.format(Locale.US,"%1s Months", tenureSelected));
    }
}
