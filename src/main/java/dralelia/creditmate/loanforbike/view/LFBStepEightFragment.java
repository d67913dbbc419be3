/*
 * Shows the bike-loan application's last step, filled from the "lfb_application_status" reply for
 * the lead id taken from the fragment's arguments. Every server call goes through send, which
 * posts only the lead id. With no callback, showApplication draws the reply; with one, the
 * callback runs on success. Submit, reject and all-docs-uploaded each post their own path and then
 * either go home or reload the status. Returning from a document upload also reloads it, so the
 * screen follows the server after each action.
 */
package dralelia.creditmate.loanforbike.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.activity.ApplicationDetailsActivity;
import dralelia.creditmate.activity.DocumentUploadActivity;
import dralelia.creditmate.activity.EMILoanOptionActivity;
import dralelia.creditmate.loanforbike.adapter.DocListAdapter;
import dralelia.creditmate.loanforbike.model.DocItem;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.NetworkUtils;

/**
 * The application's final step: loan status, final plan and the documents still missing.
 */
public class LFBStepEightFragment extends Fragment implements DocListAdapter.OnDocClickListener {

    TextView tvCustomerLoanStatus, tvReferenceNumber, tvDocMissingStatus, tvLoanAmountFinalPlan, tvDownpaymentFinalPlan, tvEMIFinalPlan,
            tvAdvEMIFinalPlan, tvTenureFinalPlan, tvProcessFeeFinalPlan, tvProductName, tvDocsToUpload, tvDocsNotToUpload, tvDocMissingReason;
    LinearLayout llDocMissingNotice, llDocMissingReason, llDocsListRequired;
    ImageView ivBackArrow;
    RecyclerView rvListOfDocs;
    Button btnBackToHome, btnStepEightConfirm, btnApplicationReject;
    FoldingCell foldingCellFinalPlan;

    Unbinder unbinder;
    /** The application's lead id: LEAD_ID from the bike-loan flow, or the tracker's APPLICATION_DATA. */
    String leadId;
    /**
     * Starts empty, and showApplication replaces its list with each status reply.
     */
    DocListAdapter docListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lfb_step_eight, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getActivity() != null) NetworkUtils.prepareActivity(getActivity());
        // APPLICATION_DATA wins when both keys are present; with no arguments at all, leadId stays
        // null.
        if (getArguments() != null && getArguments().containsKey("APPLICATION_DATA")) {
            leadId = ((ApplicantInfo) getArguments().getSerializable("APPLICATION_DATA")).getTenureMonths() + "";
        } else if (getArguments() != null) {
            leadId = getArguments().getString("LEAD_ID");
        }
        docListAdapter = new DocListAdapter(new ArrayList<DocItem>(), this);
        rvListOfDocs.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListOfDocs.setAdapter(docListAdapter);
        // The reason starts hidden and is shown only by onExpandableDocMissingLayoutClicked.
        llDocMissingReason.setVisibility(View.GONE);
        // First load: a null callback makes the reply fill the screen.
        send("lfb_application_status", null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Posts the lead id to the path; the answer is the application's state, shown, or done is run. */
    private void send(String path, final Runnable done) {
        LFBJsonRequest.send(this, path, LFBJsonRequest.body("lead_id", leadId), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply that arrives after the fragment has detached is dropped.
                if (getContext() == null) return;
                // optString turns a numeric 200 into "200", so either form counts as success. A
                // missing status gives "", which is treated as failure and shows the server's
                // message.
                if (!response.optString("status").equals("200")) {
                    Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                } else if (done != null) {
                    Toast.makeText(getContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    done.run();
                } else {
                    showApplication(response.optJSONObject("data"));
                }
            }
        });
    }

    private void showApplication(JSONObject data) {
        tvCustomerLoanStatus.setText(data.optString("loan_status"));
        tvReferenceNumber.setText(String.format(Locale.US, "Ref. No.: %1$s", data.optString("reference_no")));
        tvProductName.setText(data.optString("product_name"));
        // The opt getters default to 0, so a missing amount shows as "Rs 0/-"; missing strings
        // show as empty.
        tvLoanAmountFinalPlan.setText(String.format(Locale.US, "Rs %d/-", data.optLong("loan_amount")));
        tvDownpaymentFinalPlan.setText(String.format(Locale.US, "Rs %d/-", data.optLong("down_payment")));
        tvEMIFinalPlan.setText(String.format(Locale.US, "Rs %d/-", data.optLong("emi")));
        tvAdvEMIFinalPlan.setText(String.format(Locale.US, "%d", data.optInt("advance_emi")));
        tvTenureFinalPlan.setText(String.format(Locale.US, "%d Mos.", data.optInt("tenure")));
        tvProcessFeeFinalPlan.setText(String.format(Locale.US, "Rs %d/-", data.optLong("processing_fee")));
        ArrayList<DocItem> docs = new ArrayList<>();
        JSONArray array = data.optJSONArray("documents");
        boolean pending = false;
        // A missing documents array leaves the list empty and pending false.
        for (int i = 0; array != null && i < array.length(); i++) {
            DocItem doc = new DocItem();
            doc.setName(array.optJSONObject(i).optString("name"));
            doc.setUploaded(array.optJSONObject(i).optBoolean("uploaded"));
            // pending becomes true if any document is not uploaded; for example, items with
            // uploaded true and false give true.
            pending |= !doc.isUploaded();
            docs.add(doc);
        }
        docListAdapter.setDocs(docs);
        // Exactly one of the two notices is visible, and it is the to-upload one while anything is
        // pending.
        tvDocsToUpload.setVisibility(pending ? View.VISIBLE : View.GONE);
        tvDocsNotToUpload.setVisibility(pending ? View.GONE : View.VISIBLE);
        boolean docsMissing = data.optBoolean("docs_missing");
        llDocMissingNotice.setVisibility(docsMissing ? View.VISIBLE : View.GONE);
        tvDocMissingStatus.setText(data.optString("docs_missing_status"));
        tvDocMissingReason.setText(data.optString("docs_missing_reason"));
        // Confirm and reject are offered only when loan_status is "Approved", ignoring case; any
        // other status hides both.
        boolean open = data.optString("loan_status").equalsIgnoreCase("Approved");
        btnStepEightConfirm.setVisibility(open ? View.VISIBLE : View.GONE);
        btnApplicationReject.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDocClick(DocItem doc) {
        Intent intent = new Intent(getActivity(), DocumentUploadActivity.class);
        intent.putExtra("document_type", doc.getName());
        // 105 is the request code that onActivityResult matches to reload the status.
        startActivityForResult(intent, 105);
    }

    /** Back from a document's upload screen: shows what the server now holds. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so a cancelled upload also refetches.
        if (requestCode == 105) send("lfb_application_status", null);
    }

    private void goHome() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), EMILoanOptionActivity.class);
        // CLEAR_TOP reuses an EMILoanOptionActivity already in the task and closes the activities
        // above it, and finish also ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    void backPressed() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    void onBackButtonClicked() {
        goHome();
    }

    void submitButtonClicked() {
        // From the application details screen the customer's Aadhaar e-KYC comes first (consent and OTP, then the
        // fingerprint capture, which sets ApplicationDetailsActivity.isVerified).
        if (getActivity() instanceof ApplicationDetailsActivity && !ApplicationDetailsActivity.isVerified) {
            ((ApplicationDetailsActivity) getActivity()).requestOtp();
            return;
        }
        // On a successful submit the flow leaves for home; on failure the message is shown and the
        // screen stays.
        send("lfb_submit_application", new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        });
    }

    void openFinalPlan() {
        // false asks the folding cell to animate its fold or unfold.
        foldingCellFinalPlan.toggle(false);
    }

    void onApplicationRejected() {
        // Follows the same pattern as submit, posting the reject path instead.
        send("lfb_reject_application", new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        });
    }

    void onExpandableDocMissingLayoutClicked() {
        llDocMissingReason.setVisibility(llDocMissingReason.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onAllDocsUploadedButtonClicked() {
        // Makes two calls in order: the status is reloaded only after the server accepts
        // lfb_docs_uploaded, so the screen shows its effect.
        send("lfb_docs_uploaded", new Runnable() {
            @Override
            public void run() {
                send("lfb_application_status", null);
            }
        });
    }
}
