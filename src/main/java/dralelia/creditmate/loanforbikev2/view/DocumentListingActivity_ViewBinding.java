/*
 * Binds the document listing screen's views into fields of DocumentListingActivity and routes
 * their clicks to its handler methods. The constructor resolves every id against source in one
 * pass, and any missing or mistyped view throws, so the layout must contain all of them. Each view
 * that gets a listener is also kept in a private field of this class, which lets unbind detach
 * that listener later. unbind clears all activity fields, removes every listener and can be called
 * only once. Two buttons, submit and send approval, get listeners but no activity field.
 */
package dralelia.creditmate.loanforbikev2.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ramotion.foldingcell.FoldingCell;

import dralelia.creditmate.R;

public class DocumentListingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and a null value marks the bindings as already
   * released.
   */
  private DocumentListingActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the activity's own
   * fields are nulled separately.
   */
  private View viewLoanAppDocument;

  private View viewIdProof;

  private View viewCustomerPhoto;

  private View viewCustomerPancard;

  private View viewCustomerAadhar;

  private View viewAddressProof;

  private View viewElectricityBill;

  private View viewRentAgreement;

  private View viewBankStatement;

  private View viewIncomeProof;

  private View viewAppForm;

  private View viewBikeDocs;

  private View viewUploadPdf;

  private View viewOtherDocs;

  private View viewPostDisbursalDocs;

  private View viewFoldingCellFinalPlan;

  private View viewSubmitDocsListing;

  private View viewSendApproval;

  public DocumentListingActivity_ViewBinding(final DocumentListingActivity target, View source) {
    // Storing target first gives unbind the object whose fields it must clear.
    this.target = target;

    View view;
    // findRequiredViewAsType locates and type-checks a view in one step and is used for views that
    // take no clicks, such as this progress bar. A missing id or a view of another type throws
    // IllegalStateException naming the field.
    target.pbLoadingBar = Utils.findRequiredViewAsType(source, R.id.pb_document_loading, "field 'pbLoadingBar'", ProgressBar.class);
    // Clickable buttons take two steps: findRequiredView fails if the id is absent, and castView
    // then checks the type. This lets the same view be stored both in the activity field and in
    // the listener-tracking field.
    view = Utils.findRequiredView(source, R.id.btn_loan_app_document, "field 'btnLoanAppDocument' and method 'onClickingButtonLoanAppDocument'");
    target.btnLoanAppDocument = Utils.castView(view, R.id.btn_loan_app_document, "field 'btnLoanAppDocument'", Button.class);
    viewLoanAppDocument = view;
    // Each handler runs through a debouncing listener, which drops a click arriving before the
    // previous one has been reset, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingButtonLoanAppDocument();
      }
    });
    // Container layouts and text views are only looked up and stored; no click on them is handled
    // here.
    target.llLoanAppDocsLayout = Utils.findRequiredViewAsType(source, R.id.ll_loan_app_docs_layout, "field 'llLoanAppDocsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_id_proof, "field 'btnIdProof' and method 'onClickingIdProofDocument'");
    target.btnIdProof = Utils.castView(view, R.id.btn_id_proof, "field 'btnIdProof'", Button.class);
    viewIdProof = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingIdProofDocument();
      }
    });
    // The ID proof layout is bound next to its button but, unlike the button, carries no listener.
    target.llIdProofLayout = Utils.findRequiredViewAsType(source, R.id.ll_id_proof_layout, "field 'llIdProofLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_photo, "field 'btnCustomerPhoto' and method 'onClickingCustomerPhoto'");
    target.btnCustomerPhoto = Utils.castView(view, R.id.btn_customer_photo, "field 'btnCustomerPhoto'", Button.class);
    viewCustomerPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingCustomerPhoto();
      }
    });
    // The PAN card, Aadhar and address proof buttons below repeat the same find, cast, track and
    // listen sequence with their own ids and handlers.
    view = Utils.findRequiredView(source, R.id.btn_customer_pancard, "field 'btnCustomerPancard' and method 'onClickingPancardButton'");
    target.btnCustomerPancard = Utils.castView(view, R.id.btn_customer_pancard, "field 'btnCustomerPancard'", Button.class);
    viewCustomerPancard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingPancardButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_aadhar, "field 'btnCustomerAadhar' and method 'onClickingAadharCardDocUpload'");
    target.btnCustomerAadhar = Utils.castView(view, R.id.btn_customer_aadhar, "field 'btnCustomerAadhar'", Button.class);
    viewCustomerAadhar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingAadharCardDocUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_proof, "field 'btnAddressProof' and method 'onClickingAddressProof'");
    target.btnAddressProof = Utils.castView(view, R.id.btn_address_proof, "field 'btnAddressProof'", Button.class);
    viewAddressProof = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingAddressProof();
      }
    });
    // ll_address_proof is a layout id separate from the btn_address_proof button above, and both
    // must exist.
    target.llAddressProofLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_proof, "field 'llAddressProofLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_electricity_bill, "field 'btnCustomerElectricityBill' and method 'onClickingElectricityBill'");
    target.btnCustomerElectricityBill = Utils.castView(view, R.id.btn_customer_electricity_bill, "field 'btnCustomerElectricityBill'", Button.class);
    viewElectricityBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingElectricityBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_rent_agreement, "field 'btnCustomerRentAgreement' and method 'onClickingRentAgreement'");
    target.btnCustomerRentAgreement = Utils.castView(view, R.id.btn_customer_rent_agreement, "field 'btnCustomerRentAgreement'", Button.class);
    viewRentAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingRentAgreement();
      }
    });
    // The field is btnBankStatement although the id is btn_customer_bank_statement. The error text
    // names the field, so a layout mismatch reports btnBankStatement.
    view = Utils.findRequiredView(source, R.id.btn_customer_bank_statement, "field 'btnBankStatement' and method 'onClickingBankStatement'");
    target.btnBankStatement = Utils.castView(view, R.id.btn_customer_bank_statement, "field 'btnBankStatement'", Button.class);
    viewBankStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingBankStatement();
      }
    });
    // These two text views get no listener, so unbind clears only their activity fields.
    target.tvDocsToUpload = Utils.findRequiredViewAsType(source, R.id.tv_docs_to_upload, "field 'tvDocsToUpload'", TextView.class);
    target.tvDocsNotToUpload = Utils.findRequiredViewAsType(source, R.id.tv_docs_not_to_upload, "field 'tvDocsNotToUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_income_proof, "field 'btnCustomerIncomeProof' and method 'onClickingIncomeProof'");
    target.btnCustomerIncomeProof = Utils.castView(view, R.id.btn_customer_income_proof, "field 'btnCustomerIncomeProof'", Button.class);
    viewIncomeProof = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingIncomeProof();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_app_form, "field 'btnAppForm' and method 'onClickingAppForm'");
    target.btnAppForm = Utils.castView(view, R.id.btn_customer_app_form, "field 'btnAppForm'", Button.class);
    viewAppForm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingAppForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bike_docs, "field 'btnBikeDocs' and method 'onClickingBikeDocs'");
    target.btnBikeDocs = Utils.castView(view, R.id.btn_bike_docs, "field 'btnBikeDocs'", Button.class);
    viewBikeDocs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingBikeDocs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_pdf, "field 'btnUploadPdf' and method 'onClickingUploadPdf'");
    target.btnUploadPdf = Utils.castView(view, R.id.btn_upload_pdf, "field 'btnUploadPdf'", Button.class);
    viewUploadPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingUploadPdf();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_docs, "field 'btnOtherDocs' and method 'onClickingOtherDocs'");
    target.btnOtherDocs = Utils.castView(view, R.id.btn_other_docs, "field 'btnOtherDocs'", Button.class);
    viewOtherDocs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingOtherDocs();
      }
    });
    // The post disbursal button is the last document button; after it, only the final plan card
    // and the two action buttons get listeners.
    view = Utils.findRequiredView(source, R.id.btn_post_disbursal_docs, "field 'btnPostDisbursalDocs' and method 'onClickingPostDisbursalDocs'");
    target.btnPostDisbursalDocs = Utils.castView(view, R.id.btn_post_disbursal_docs, "field 'btnPostDisbursalDocs'", Button.class);
    viewPostDisbursalDocs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingPostDisbursalDocs();
      }
    });
    // The final plan cell is cast to FoldingCell from the foldingcell library, and its click calls
    // openFinalPlan rather than a document handler.
    view = Utils.findRequiredView(source, R.id.folding_cell_final_plan, "field 'foldingCellFinalPlan' and method 'openFinalPlan'");
    target.foldingCellFinalPlan = Utils.castView(view, R.id.folding_cell_final_plan, "field 'foldingCellFinalPlan'", FoldingCell.class);
    viewFoldingCellFinalPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFinalPlan();
      }
    });
    // The final plan text views, from loan amount through product name, are required too, so the
    // layout must include the whole plan card for binding to succeed.
    target.tvLoanAmountFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_la_final_plan, "field 'tvLoanAmountFinalPlan'", TextView.class);
    target.tvDownpaymentFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_dp_final_plan, "field 'tvDownpaymentFinalPlan'", TextView.class);
    target.tvEMIFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_emi_final_plan, "field 'tvEMIFinalPlan'", TextView.class);
    target.tvAdvEMIFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_adv_emi_final_plan, "field 'tvAdvEMIFinalPlan'", TextView.class);
    target.tvTenureFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_tenure_final_plan, "field 'tvTenureFinalPlan'", TextView.class);
    target.tvProcessFeeFinalPlan = Utils.findRequiredViewAsType(source, R.id.tv_process_fee_final_plan, "field 'tvProcessFeeFinalPlan'", TextView.class);
    target.tvReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_reference_no, "field 'tvReferenceNumber'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // This button has no activity field, only a listener. One click calls
    // onClickingSubmitDocsListing and then onBackButtonClicked, in that order, so the second runs
    // only after the first returns.
    view = Utils.findRequiredView(source, R.id.btn_submit_docs_listing, "method 'onClickingSubmitDocsListing' and method 'onBackButtonClicked'");
    viewSubmitDocsListing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSubmitDocsListing();
        target.onBackButtonClicked();
      }
    });
    // Like the submit button, send approval is bound only for its click and has no matching field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.btn_send_approval, "method 'onClickingSendApprovalButton'");
    viewSendApproval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickingSendApprovalButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before anything else means a second call
    // throws IllegalStateException instead of failing partway with a NullPointerException on the
    // tracking views.
    DocumentListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so activity code that touches a view
    // after unbind gets null.
    target.pbLoadingBar = null;
    target.btnLoanAppDocument = null;
    target.llLoanAppDocsLayout = null;
    target.btnIdProof = null;
    target.llIdProofLayout = null;
    target.btnCustomerPhoto = null;
    target.btnCustomerPancard = null;
    target.btnCustomerAadhar = null;
    target.btnAddressProof = null;
    target.llAddressProofLayout = null;
    target.btnCustomerElectricityBill = null;
    target.btnCustomerRentAgreement = null;
    target.btnBankStatement = null;
    target.tvDocsToUpload = null;
    target.tvDocsNotToUpload = null;
    target.btnCustomerIncomeProof = null;
    target.btnAppForm = null;
    target.btnBikeDocs = null;
    target.btnUploadPdf = null;
    target.btnOtherDocs = null;
    target.btnPostDisbursalDocs = null;
    target.foldingCellFinalPlan = null;
    target.tvLoanAmountFinalPlan = null;
    target.tvDownpaymentFinalPlan = null;
    target.tvEMIFinalPlan = null;
    target.tvAdvEMIFinalPlan = null;
    target.tvTenureFinalPlan = null;
    target.tvProcessFeeFinalPlan = null;
    target.tvReferenceNumber = null;
    target.tvProductName = null;

    // Listeners are removed before the tracking fields are dropped, so a view that outlives the
    // binding no longer calls into the activity.
    viewLoanAppDocument.setOnClickListener(null);
    viewLoanAppDocument = null;
    viewIdProof.setOnClickListener(null);
    viewIdProof = null;
    viewCustomerPhoto.setOnClickListener(null);
    viewCustomerPhoto = null;
    viewCustomerPancard.setOnClickListener(null);
    viewCustomerPancard = null;
    viewCustomerAadhar.setOnClickListener(null);
    viewCustomerAadhar = null;
    viewAddressProof.setOnClickListener(null);
    viewAddressProof = null;
    viewElectricityBill.setOnClickListener(null);
    viewElectricityBill = null;
    viewRentAgreement.setOnClickListener(null);
    viewRentAgreement = null;
    viewBankStatement.setOnClickListener(null);
    viewBankStatement = null;
    viewIncomeProof.setOnClickListener(null);
    viewIncomeProof = null;
    viewAppForm.setOnClickListener(null);
    viewAppForm = null;
    viewBikeDocs.setOnClickListener(null);
    viewBikeDocs = null;
    viewUploadPdf.setOnClickListener(null);
    viewUploadPdf = null;
    viewOtherDocs.setOnClickListener(null);
    viewOtherDocs = null;
    viewPostDisbursalDocs.setOnClickListener(null);
    viewPostDisbursalDocs = null;
    // The folding cell's listener is cleared too, because openFinalPlan was attached to it in the
    // same way as the buttons' handlers.
    viewFoldingCellFinalPlan.setOnClickListener(null);
    viewFoldingCellFinalPlan = null;
    // The submit and send approval buttons appear only here, since they never had activity fields
    // to clear.
    viewSubmitDocsListing.setOnClickListener(null);
    viewSubmitDocsListing = null;
    viewSendApproval.setOnClickListener(null);
    viewSendApproval = null;
  }
}
