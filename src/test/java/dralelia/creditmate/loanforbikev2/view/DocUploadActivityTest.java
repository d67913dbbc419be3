/*
 * Exercises the document-upload screen end to end: each open builds a fresh DocUploadActivity from
 * an intent naming a document type and a lead. Photos added through the camera or gallery sheet
 * are saved, and a later instance for the same lead lists them again. That second instance
 * starting with one item shows the photo came back through the backend rule rather than from the
 * first activity's memory. A screen for another document type of the same lead sees none of it.
 */
package dralelia.creditmate.loanforbikev2.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class DocUploadActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Builds, starts and resumes the activity with fixed lead and bank-statement extras, so every
     * instance in a test refers to the same lead and only the document type varies.
     */
    private static DocUploadActivity open(String fragmentSelected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocUploadActivity.class);
        intent.putExtra("fragmentSelected", fragmentSelected);
        intent.putExtra("customerLeadId", "REF2001");
        intent.putExtra("bankStatement1", "1");
        intent.putExtra("bankStatement3", "0");
        DocUploadActivity activity = Robolectric.buildActivity(DocUploadActivity.class, intent).setup().get();
        // The condition is already true, so this call only gives pending work a turn to settle
        // before the activity is used.
        TestBackend.idleUntil(() -> true);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_docs_upload);
    }

    @Test
    public void photoTakenOnOneScreenIsHeldByServer() {
        DocUploadActivity activity = open("aadharCard");
        assertEquals("Aadhaar Card", ((TextView) activity.findViewById(R.id.tv_lfb_label)).getText().toString());
        // Saving before anything is added is refused with a toast.
        activity.findViewById(R.id.btn_doc_save).performClick();
        assertEquals("Add a document to upload", ShadowToast.getTextOfLatestToast());
        TestBackend.idleUntil(() -> true);

        activity.findViewById(R.id.fab_upload_menu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_sheet_camera).performClick();
        // The sheet launches the capture intent for a result, which the test answers below with a
        // 40 by 30 bitmap in the "data" extra, the form a thumbnail capture returns.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // One photo of a possible two for this document type.
        assertEquals("1 of 2 photos", ((TextView) activity.findViewById(R.id.tv_no_of_photos)).getText().toString());

        TestBackend.idleUntil(() -> true);
        activity.findViewById(R.id.btn_doc_save).performClick();
        // Waits until the save is confirmed, so the reopened screen below can find the stored
        // photo.
        TestBackend.idleUntil(() -> "1 document(s) saved".equals(ShadowToast.getTextOfLatestToast()));

        DocUploadActivity again = open("aadharCard");
        // The new instance starts empty and must load the one saved photo for the same lead and
        // type.
        TestBackend.idleUntil(() -> list(again).getAdapter().getItemCount() == 1);
        again.findViewById(R.id.fab_upload_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sheet_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(again).getNextStartedActivityForResult();
        // A gallery pick returns a content URI instead of a bitmap, and it becomes the second
        // photo beside the loaded one.
        shadowOf(again).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        TestBackend.idleUntil(() -> true);
        assertEquals("2 of 2 photos", ((TextView) again.findViewById(R.id.tv_no_of_photos)).getText().toString());
        // The empty-state view is hidden once the list holds items.
        assertEquals(View.GONE, again.findViewById(R.id.ll_empty_view).getVisibility());
        DocUploadActivity other = open("bikeDocs");
        TestBackend.idleUntil(() -> true);
        // Same lead but a different document type: none of the aadhaar photos appear, and this
        // type shows its extra spinner.
        assertEquals(0, list(other).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, other.findViewById(R.id.spinner_other_docs).getVisibility());
    }
}
