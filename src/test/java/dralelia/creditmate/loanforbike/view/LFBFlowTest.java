/*
 * Drives the first bike-loan flow in LFBBaseActivity through its fragments in container_lfb. The
 * order is DemographicsScreenThree (identity, OTP, pincode), then DemographicsScreenTwo (gender,
 * status, employment, occupation), then DemographicsScreenOne (bike and income), the EMI options
 * dialog, and LFBStepEightFragment. Every interaction goes through click, select or type, which
 * idle the main looper 100 ms so posted and delayed work runs and ButterKnife accepts the next
 * click. Server answers arrive asynchronously, so the tests wait with TestBackend.idleUntil on a
 * visible change before reading state. The PAN picks the outcome: ABCDE1234F passes the CIBIL
 * step, and LOWCS1111L lands on LFBErrorFragment.
 */
package dralelia.creditmate.loanforbike.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dralelia.creditmate.R;
import dralelia.creditmate.barcodescan.BarcodeCaptureActivity;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.activity.DocumentUploadActivity;
import dralelia.creditmate.activity.EMILoanOptionActivity;
import dralelia.creditmate.loanforbike.LFBBaseActivity;
import dralelia.creditmate.loanforbike.adapter.EMIDataAdapter;
import dralelia.creditmate.loanforbike.model.EmiDetail;

@RunWith(RobolectricTestRunner.class)
public class LFBFlowTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private ActivityController<LFBBaseActivity> controller;
    private LFBBaseActivity activity;

    @Before
    public void setUp() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        // The controller is kept so recreatedFlowKeepsItsStep can recreate the activity.
        controller = Robolectric.buildActivity(LFBBaseActivity.class, new Intent()).setup();
        activity = controller.get();
    }

    private static void settle() {
        // idleFor, unlike idle, also runs messages posted with a delay of up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Fragment shown() {
        settle();
        // Settles first so pending fragment transactions are committed before the container is
        // read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_lfb);
    }

    /** ButterKnife drops a click until the main looper has run after the one before. */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        settle();
    }

    private static void type(EditText editText, String text) {
        editText.setText(text);
        settle();
    }

    /** Fills the first step for a customer with this PAN and sends it to the CIBIL check. */
    private void passFirstStep(String pan) {
        final DemographicsScreenThree three = (DemographicsScreenThree) shown();
        type(three.etUserName, "Ravi Kumar");
        type(three.etUserMobileNumber, "9812345678");
        // The OTP and the ID-type list arrive only after the mobile number is typed; the test
        // reads the expected OTP from the fragment's customerOtp field.
        TestBackend.idleUntil(() -> three.customerOtp != null && three.spinnerValidId.getAdapter() != null);
        assertEquals(View.VISIBLE, three.etVerifyOtp.getVisibility());
        type(three.etVerifyOtp, three.customerOtp);
        type(three.etUserPanNumber, pan);
        type(three.etUserPincode, "411045");
        TestBackend.idleUntil(() -> three.spinnerAreaDetails.getAdapter() != null);
        // The pincode lookup answers with four area entries, and the test picks position 1.
        assertEquals(4, three.spinnerAreaDetails.getAdapter().getCount());
        select(three.spinnerAreaDetails, 1);
        type(three.etUserDob, "01-01-1990");
        type(three.etUserEmail, "ravi@example.com");
        click(three.btnNext);
        // A different fragment in the container means the CIBIL answer came back.
        TestBackend.idleUntil(() -> shown() != three);
    }

    /** Goes through the three steps to the EMI options and checks their count. */
    private RecyclerView openEmiOptions() {
        passFirstStep("ABCDE1234F");
        DemographicsScreenTwo two = (DemographicsScreenTwo) shown();
        click(two.ivMaleOption);
        click(two.ivSingleOption);
        click(two.ivSalariedOption);
        select(two.spinnerOccupation, 1);
        click(two.btnProceedCheck);

        final DemographicsScreenOne one = (DemographicsScreenOne) shown();
        // Both spinners fill asynchronously, and picking from them before their adapters exist
        // would select nothing.
        TestBackend.idleUntil(() -> one.spinnerModel.getAdapter() != null && one.spinnerDisbursedDealersList.getAdapter() != null);
        select(one.spinnerCities, 1);
        select(one.spinnerMakeBrand, 1);
        select(one.spinnerModel, 1);
        select(one.spinnerHouseStatus, 1);
        select(one.spinnerDisbursedDealersList, 1);
        type(one.etBikeValueCalc, "150000");
        type(one.etUserIncome, "8000");
        // The calculate button lives in the activity's layout, not in the fragment, so it is found
        // through the activity.
        click(activity.findViewById(R.id.button_emi_calculate));
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        // The options list is the first RecyclerView found in the dialog's view tree.
        RecyclerView options = findRecycler(dialog.getWindow().getDecorView());
        assertEquals(4, options.getAdapter().getItemCount());
        return options;
    }

    /** Goes through the three steps, checks the EMI options on the way and picks the 36-month plan. */
    private LFBStepEightFragment reachFinalStep() {
        RecyclerView options = openEmiOptions();
        // 12 months: Rs 4,000 a month repays only Rs 45,020, so the down payment would be too high.
        click(options.findViewHolderForAdapterPosition(0).itemView);
        // A bike value of 150000 less the 45020 a 12-month plan repays gives the 104980 in the
        // toast, and no step change follows.
        assertEquals("Please Enter a Downpayment Above Rs. 104980/-", ShadowToast.getTextOfLatestToast());
        click(options.findViewHolderForAdapterPosition(3).itemView);
        // Picking the 36-month row opens a confirmation; its positive button moves on to the final
        // step.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // The step-eight fragment can be shown before its plan text is filled, so the wait checks
        // both.
        TestBackend.idleUntil(() -> shown() instanceof LFBStepEightFragment
                && ((LFBStepEightFragment) shown()).tvEMIFinalPlan.getText().length() > 0);
        return (LFBStepEightFragment) shown();
    }

    @Test
    public void threeStepsReachEmiOptionsAndFinalStep() {
        LFBStepEightFragment eight = reachFinalStep();
        assertEquals("LFBStepEightFragment", eight.getTag());
        assertEquals("Approved", eight.tvCustomerLoanStatus.getText().toString());
        assertEquals("Rs 120430/-", eight.tvLoanAmountFinalPlan.getText().toString());
        assertEquals("36 Mos.", eight.tvTenureFinalPlan.getText().toString());
        assertEquals(5, eight.rvListOfDocs.getAdapter().getItemCount());
        // On the final step, back does not leave; it only shows a toast asking for submit.
        activity.onBackPressed();
        assertEquals("Please Click on Submit to Complete the Process", ShadowToast.getTextOfLatestToast());
    }

    /** Submitting goes home; the reopened application then flags its missing documents. */
    @Test
    public void submittedApplicationFlagsMissingDocuments() {
        String leadId = reachFinalStep().leadId;
        click(activity.findViewById(R.id.btn_step_eight_confirm));
        // Submitting finishes this activity and starts EMILoanOptionActivity.
        TestBackend.idleUntil(() -> activity.isFinishing());
        assertEquals(EMILoanOptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh activity shows step eight for the saved lead, passed as the LEAD_ID argument
        // under the same tag the flow uses, so the fragment loads the application from the server.
        LFBBaseActivity reopened = Robolectric.buildActivity(LFBBaseActivity.class, new Intent()).setup().get();
        LFBStepEightFragment eight = new LFBStepEightFragment();
        Bundle args = new Bundle();
        args.putString("LEAD_ID", leadId);
        eight.setArguments(args);
        reopened.getSupportFragmentManager().beginTransaction().replace(R.id.container_lfb, eight, "LFBStepEightFragment").commit();
        // The null check is needed because the fragment's views exist only once its view is
        // created after the commit runs.
        TestBackend.idleUntil(() -> eight.tvCustomerLoanStatus != null && eight.tvCustomerLoanStatus.getText().length() > 0);
        assertEquals("Submitted", eight.tvCustomerLoanStatus.getText().toString());
        assertEquals(View.VISIBLE, eight.llDocMissingNotice.getVisibility());
        // The tap fills the reason text with the pending documents, comma-separated in list order.
        click(reopened.findViewById(R.id.fl_doc_missing_layout));
        assertEquals("Pending: Photo, Pan Card, Aadhar Card, Electricity Bill/Address Proof, Application Form", eight.tvDocMissingReason.getText().toString());
        click(reopened.findViewById(R.id.btn_docs_missing));
        TestBackend.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Documents still missing"));

        // A document of the list opens its upload screen.
        eight.rvListOfDocs.measure(0, 0);
        eight.rvListOfDocs.layout(0, 0, 1000, 2000);
        click(eight.rvListOfDocs.getChildAt(0).findViewById(R.id.btn_doc_name));
        Intent upload = shadowOf(reopened).getNextStartedActivity();
        assertEquals(DocumentUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getStringExtra("document_type").length() > 0);
    }

    private static boolean checked(RecyclerView options, int row) {
        // Reads the row's radio button, so the row must be laid out on screen.
        return ((RadioButton) options.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rb_emi)).isChecked();
    }

    /** A pick stays the one pick when the rows are bound again; rows reused for new options show them afresh. */
    @Test
    public void emiOptionsKeepOnePickWhenRowsAreBoundAgain() {
        RecyclerView options = openEmiOptions();
        click(options.findViewHolderForAdapterPosition(3).itemView);
        // notifyDataSetChanged rebinds every row. Picking row 2 afterwards must clear row 3, which
        // shows the adapter keeps a single pick instead of each holder keeping its own.
        options.getAdapter().notifyDataSetChanged();
        settle();
        click(options.findViewHolderForAdapterPosition(2).itemView);
        assertFalse(checked(options, 3));
        assertTrue(checked(options, 2));

        ArrayList<EmiDetail> offers = new ArrayList<>();
        for (int months = 12; months <= 48; months += 12) {
            // Four offers for 12, 24, 36 and 48 months, each with an EMI of 3000.
            offers.add(new EmiDetail(months, "", 3000, 1, 0, 90000, "", true, "", "", "", "", "", "OF-" + months));
        }
        ((EMIDataAdapter) options.getAdapter()).setEmiOptions(offers);
        settle();
        // After the new list arrives, no row keeps the old pick, and row 0 shows the new EMI in a
        // colour other than gray.
        assertFalse(checked(options, 2));
        TextView emi = options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_emi);
        assertEquals("3000", emi.getText().toString());
        assertNotEquals(activity.getResources().getColor(R.color.gray), emi.getCurrentTextColor());
    }

    /** Turning the device recreates the screen on the step the user had reached. */
    @Test
    public void recreatedFlowKeepsItsStep() {
        passFirstStep("ABCDE1234F");
        // recreate destroys and rebuilds the activity; the field is reassigned so shown() reads
        // the new instance's fragment manager.
        activity = controller.recreate().get();
        assertTrue(shown() instanceof DemographicsScreenTwo);
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null if the tree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void refusedCustomerReachesSorryScreen() {
        passFirstStep("LOWCS1111L");
        LFBErrorFragment error = (LFBErrorFragment) shown();
        // The sorry text is built from the name typed in the first step.
        assertEquals("Sorry, Ravi Kumar", error.tvSorryError.getText().toString());
        activity.onBackPressed();
        assertEquals("Please Click on Back To Home", ShadowToast.getTextOfLatestToast());
        click(error.btnBackToHome);
        // Back to home finishes the flow's activity.
        assertTrue(activity.isFinishing());
    }

    /** The first step's ID scan: an Aadhaar QR code read by the scanner fills the customer's details. */
    @Test
    public void scannedAadhaarFillsTheFirstStep() {
        DemographicsScreenThree three = (DemographicsScreenThree) shown();
        click(activity.findViewById(R.id.btn_scanner_id));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        Barcode barcode = new Barcode();
        // The scanner's result is the card's XML; dob in dd/MM/yyyy form must be shown as
        // dd-MM-yyyy.
        barcode.displayValue = "<?xml version=\"1.0\"?><PrintLetterBarcodeData uid=\"234567890123\" name=\"Ravi Kumar\" "
                + "dob=\"12/04/1990\" pc=\"560038\"/>";
        // Delivers the scan as a result for the started intent, with the SUCCESS code and the
        // barcode under the "Barcode" extra.
        shadowOf(activity).receiveResult(scan, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        assertEquals("Ravi Kumar", three.etUserName.getText().toString());
        assertEquals("12-04-1990", three.etUserDob.getText().toString());
        assertEquals("560038", three.etUserPincode.getText().toString());
        assertEquals("234567890123", three.etOtherIdProof.getText().toString());
    }

    /** The second step's rules: an occupation is required, and "Others" needs its name. */
    @Test
    public void secondStepNeedsAnOccupation() {
        passFirstStep("ABCDE1234F");
        DemographicsScreenTwo two = (DemographicsScreenTwo) shown();
        click(two.ivSingleOption);
        click(two.ivSelfEmployedOption);
        click(two.btnProceedCheck);
        // Self-employed with no occupation chosen is refused with a toast.
        assertEquals("Some details are missing, please select appropriate options to move forward", ShadowToast.getTextOfLatestToast());
        // Occupation position 3 reveals the free-text field, and a name of only spaces is refused,
        // so the input is checked after trimming.
        select(two.spinnerOccupation, 3);
        assertEquals(View.VISIBLE, two.etCustomOccupation.getVisibility());
        type(two.etCustomOccupation, "   ");
        click(two.btnProceedCheck);
        assertEquals("Please enter your occupation", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() == two);
        // Back from the second step must show the first-step fragment again and not leave it
        // hidden.
        activity.onBackPressed();
        assertTrue(shown() instanceof DemographicsScreenThree && !shown().isHidden());
    }

    @Test
    public void pdfListShowsTheDownloadsPdfs() throws Exception {
        // The picker lists the public downloads folder. The extension match ignores case, so
        // scan.PDF counts and notes.txt does not, and because list order is not fixed the test
        // finds the row first.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        new File(downloads, "quote.pdf").createNewFile();
        new File(downloads, "scan.PDF").createNewFile();
        new File(downloads, "notes.txt").createNewFile();
        ChoosePDFActivity picker = Robolectric.buildActivity(ChoosePDFActivity.class).setup().get();
        settle();
        assertEquals(2, picker.getListAdapter().getCount());
        int row = "scan.PDF".equals(picker.getListAdapter().getItem(0)) ? 0 : 1;
        shadowOf(picker.getListView()).performItemClick(row);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LFBBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The started intent's data is the file's absolute path string, not a file: URI.
        assertEquals(new File(downloads, "scan.PDF").getAbsolutePath(), next.getData().toString());
    }
}
