/*
 * Reads the lead's reference and document flags from the starting intent once in onCreate. From
 * them it draws the checklist, its two summary lines and the final plan. Later clicks use the
 * stored fields: each document button opens DocUploadActivity for the lead, while submit,
 * send-for-approval and the picked PDF call ApiService through Retrofit. Those three calls share
 * toastReply, which hides the progress bar and shows the server's message. Section buttons only
 * toggle nested layouts.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.ramotion.foldingcell.FoldingCell;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dralelia.creditmate.R;
import dralelia.creditmate.activity.EMILoanOptionActivity;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;

/**
 * The lead's document checklist after the mandatory fields. Shows a button for each document the server said is
 * needed ("1" in idProof, addressProof, incomeProof, bankStatement1/3), each opening DocUploadActivity with its
 * fragmentSelected key; the final plan in a folding cell; a PDF upload; submit, and send for approval.
 */
public class DocumentListingActivity extends AppCompatActivity {
    /**
     * Request code for the document picker; onActivityResult ignores any other code.
     */
    private static final int PICK_PDF = 4001;

    ProgressBar pbLoadingBar;
    Button btnLoanAppDocument, btnIdProof, btnCustomerPhoto, btnCustomerPancard, btnCustomerAadhar, btnAddressProof,
            btnCustomerElectricityBill, btnCustomerRentAgreement, btnBankStatement, btnCustomerIncomeProof, btnAppForm,
            btnBikeDocs, btnUploadPdf, btnOtherDocs, btnPostDisbursalDocs;
    LinearLayout llLoanAppDocsLayout, llIdProofLayout, llAddressProofLayout;
    TextView tvDocsToUpload, tvDocsNotToUpload, tvLoanAmountFinalPlan, tvDownpaymentFinalPlan, tvEMIFinalPlan,
            tvAdvEMIFinalPlan, tvTenureFinalPlan, tvProcessFeeFinalPlan, tvReferenceNumber, tvProductName;
    FoldingCell foldingCellFinalPlan;

    /**
     * Set once from the intent. A flag counts as needed only when it is exactly "1", so null or
     * any other value means not needed.
     */
    private String customerRefNo, idProof, addressProof, incomeProof, bankStatement1, bankStatement3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_listing);
        ButterKnife.bind(this);
        setTitle("Documents");

        Intent intent = getIntent();
        customerRefNo = intent.getStringExtra("customerRefNo");
        idProof = intent.getStringExtra("idProof");
        addressProof = intent.getStringExtra("addressProof");
        incomeProof = intent.getStringExtra("incomeProof");
        bankStatement1 = intent.getStringExtra("bankStatement1");
        bankStatement3 = intent.getStringExtra("bankStatement3");

        List<String> toUpload = new ArrayList<>(), notToUpload = new ArrayList<>();
        // Each document lands in exactly one of the two lists, and these feed the two summary
        // lines.
        showIfNeeded(btnIdProof, "1".equals(idProof), "ID Proof", toUpload, notToUpload);
        showIfNeeded(btnAddressProof, "1".equals(addressProof), "Address Proof", toUpload, notToUpload);
        // One button serves both statements and is needed if either flag is "1". With
        // bankStatement1 "1" and bankStatement3 "0" the label is "Bank Statement"; bankStatement3
        // "1" makes it "3 Months Bank Statement".
        showIfNeeded(btnBankStatement, "1".equals(bankStatement1) || "1".equals(bankStatement3),
                "1".equals(bankStatement3) ? "3 Months Bank Statement" : "Bank Statement", toUpload, notToUpload);
        showIfNeeded(btnCustomerIncomeProof, "1".equals(incomeProof), "Income Proof", toUpload, notToUpload);
        // An empty list prints "none"; otherwise the names are joined with commas, as in "ID
        // Proof, Income Proof".
        tvDocsToUpload.setText("Documents to upload: " + (toUpload.isEmpty() ? "none" : String.join(", ", toUpload)));
        tvDocsNotToUpload.setText("Not needed: " + (notToUpload.isEmpty() ? "none" : String.join(", ", notToUpload)));

        tvReferenceNumber.setText(String.format(Locale.US, "Ref No.: %s", customerRefNo));
        tvProductName.setText(intent.getStringExtra("productLabel"));
        // The plan amounts arrive as strings and are formatted by rupees.
        tvLoanAmountFinalPlan.setText(rupees(intent.getStringExtra("loanAmountEntered")));
        tvDownpaymentFinalPlan.setText(rupees(intent.getStringExtra("dpEntered")));
        tvEMIFinalPlan.setText(rupees(intent.getStringExtra("emiCalculated")));
        tvTenureFinalPlan.setText(String.format(Locale.US, "%s Months", intent.getStringExtra("tenureSelected")));
    }

    private static void showIfNeeded(View button, boolean needed, String name, List<String> toUpload,
                                     List<String> notToUpload) {
        button.setVisibility(needed ? View.VISIBLE : View.GONE);
        (needed ? toUpload : notToUpload).add(name);
    }

    private static String rupees(String amount) {
        // Expects a decimal string, which is rounded to the nearest whole rupee and grouped in
        // thousands under Locale.US, so "125000.6" becomes "₹ 125,001/-".
        return String.format(Locale.US, "\u20B9 %1$,d/-", Math.round(Double.parseDouble(amount)));
    }

    private static void toggle(View section) {
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Passes the lead's reference as customerLeadId, along with both bank-statement flags.
     * fragmentSelected is the key naming the document, as the click handlers below pass it.
     */
    private void openDocUpload(String fragmentSelected) {
        Intent intent = new Intent(this, DocUploadActivity.class);
        intent.putExtra("fragmentSelected", fragmentSelected);
        intent.putExtra("customerLeadId", customerRefNo);
        intent.putExtra("bankStatement1", bankStatement1);
        intent.putExtra("bankStatement3", bankStatement3);
        startActivity(intent);
    }

    void onClickingButtonLoanAppDocument() {
        // Section buttons only show or hide their nested document buttons; nothing is fetched.
        toggle(llLoanAppDocsLayout);
    }

    void onClickingIdProofDocument() {
        toggle(llIdProofLayout);
    }

    void onClickingAddressProof() {
        toggle(llAddressProofLayout);
    }

    void onClickingCustomerPhoto() {
        openDocUpload("photoProof");
    }

    void onClickingPancardButton() {
        openDocUpload("panCard");
    }

    void onClickingAadharCardDocUpload() {
        openDocUpload("aadharCard");
    }

    void onClickingElectricityBill() {
        openDocUpload("electricityBill");
    }

    void onClickingRentAgreement() {
        openDocUpload("rentAgreement");
    }

    void onClickingBankStatement() {
        openDocUpload("bankStatement");
    }

    void onClickingIncomeProof() {
        openDocUpload("incomeProof");
    }

    void onClickingAppForm() {
        openDocUpload("appForm");
    }

    void onClickingBikeDocs() {
        openDocUpload("bikeDocs");
    }

    void onClickingOtherDocs() {
        openDocUpload("otherDocs");
    }

    void onClickingPostDisbursalDocs() {
        openDocUpload("postDisbursal");
    }

    void openFinalPlan() {
        // false makes the folding cell animate.
        foldingCellFinalPlan.toggle(false);
    }

    void onClickingUploadPdf() {
        // ACTION_GET_CONTENT lets any app that offers PDFs return one, and its Uri arrives in
        // onActivityResult under PICK_PDF.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("application/pdf");
        startActivityForResult(pick, PICK_PDF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a result without a Uri are ignored.
        if (requestCode != PICK_PDF || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri pdf = data.getData();
        // try-with-resources closes the stream whether the upload is queued or an exception is
        // thrown.
        try (InputStream in = getContentResolver().openInputStream(pdf)) {
            // The whole file is read into memory, because the multipart body is built from a
            // single byte array.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            // The file goes as a single form part named file_0, with the Uri's last path segment
            // as its file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file_0", pdf.getLastPathSegment(),
                    RequestBody.create(MediaType.parse("application/pdf"), bytes));
            MediaType text = MediaType.parse("text/plain");
            pbLoadingBar.setVisibility(View.VISIBLE);
            // The lead's reference and the type "pdf" travel as plain-text parts beside the file.
            api().uploadLeadDocuments(RequestBody.create(text, customerRefNo), RequestBody.create(text, "pdf"),
                    Collections.singletonList(part)).enqueue(toastReply());
        } catch (Exception ex) {
            // Any failure to open or read the file shows the exception's message, and nothing is
            // sent.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void onClickingSubmitDocsListing() {
        pbLoadingBar.setVisibility(View.VISIBLE);
        api().submitLeadDocuments(customerRefNo).enqueue(toastReply());
    }

    /** Leaves the flow for the home screen, as the error screen's "back to home" does. */
    void onBackButtonClicked() {
        Intent homeIntent = new Intent(this, EMILoanOptionActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task before home starts, so this activity goes too
        // without a call to finish.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    void onClickingSendApprovalButton() {
        pbLoadingBar.setVisibility(View.VISIBLE);
        api().sendForApproval(customerRefNo).enqueue(toastReply());
    }

    private static ApiService api() {
        // Creates the ApiService from RetrofitClient's Retrofit each time it is called.
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /** Shows the server's message (its 400 body's message too). */
    private Callback<JsonElement> toastReply() {
        return new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Hidden first, on success and error alike, because every caller shows it before
                // enqueueing.
                pbLoadingBar.setVisibility(View.GONE);
                String message = "Something went wrong, Please try again";
                try {
                    // A 2xx reply takes the body's message; any other status parses the error
                    // body's JSON for its message. A missing body or field, or bad JSON, throws
                    // and leaves the generic text.
                    message = response.isSuccessful() ? response.body().getAsJsonObject().get("message").getAsString()
                            : new com.google.gson.JsonParser().parse(response.errorBody().string()).getAsJsonObject()
                            .get("message").getAsString();
                } catch (Exception ignored) {
                    // the generic message stays
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network failures, where no reply arrived, show the throwable's own message.
                pbLoadingBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
