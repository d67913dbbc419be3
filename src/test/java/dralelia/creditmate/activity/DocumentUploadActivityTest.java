/*
 * Tests the document upload screen end to end with a fake media store and the TestBackend.
 * MediaProvider is registered under the media authority so the camera's output Uri and gallery
 * picks resolve to files in the cache directory, into which TestImages writes sharp or blurred
 * JPEGs. Helpers pick a chooser item, deliver a gallery result, submit and wait for result code
 * 110, and find step eight's row for a document type on the details screen. Results are checked
 * through the toast, the static list EMILoanOptionActivity.cachedItems and an HTTP fetch of each
 * stored URL, and the details tests show that documents are kept apart by application id.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.TestImages;
import dralelia.creditmate.utils.ApiStatus;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DocumentUploadActivityTest {
    /** The device's media store: the camera's new entries and the gallery's photos, each a file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the tests and the provider instance the framework creates see the same map;
         * setUp clears it so ids restart at 1.
         */
        static final Map<Long, File> files = new HashMap<>();

        static Uri add(File file) {
            // Ids are sequential and start at 1: on an empty map the file goes under 1, size
            // becomes 1 and the returned Uri ends in 1, the same id. This holds only while nothing
            // is removed from the map.
            files.put((long) files.size() + 1, file);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The file is named from the size before adding, so the first camera entry is
            // camera0.jpg under id 1; it stays empty until a test writes an image into it.
            return add(new File(getContext().getCacheDir(), "camera" + files.size() + ".jpg"));
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A single row with the file path in the DATA column lets the screen find the image by
            // path.
            cursor.addRow(new Object[]{files.get(ContentUris.parseId(uri)).getPath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Rule
    public final TestBackend backend = new TestBackend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.signIn(app, "DL001");
        // Lead id for uploads started through open; openDetails replaces it with the application
        // it opens.
        new PreferenceStore(app).setLeadId(501);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaProvider.files.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The upload screen fills this static list; resetting it makes size checks count only the
        // current test's uploads.
        EMILoanOptionActivity.cachedItems = null;
    }

    private static DocumentUploadActivity open(String documentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentUploadActivity.class).putExtra("document_type", documentType);
        return Robolectric.buildActivity(DocumentUploadActivity.class, intent).setup().get();
    }

    /** Picks "Take Photo" (0) or "Choose from Gallery" (1) in the chooser that is showing. */
    private static void choose(int item) {
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // Clicking by position and id with no view is enough to trigger the chooser's item
        // listener.
        chooser.getListView().performItemClick(null, item, item);
    }

    private void pickFromGallery(DocumentUploadActivity activity, String name) throws Exception {
        choose(1);
        // The pick request is captured and answered with a provider Uri, as the gallery would
        // answer it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = MediaProvider.add(TestImages.write(TestImages.sharp(), new File(app.getCacheDir(), name)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private static ViewGroup thumbnails(Activity activity) {
        return activity.findViewById(R.id.layout_addImage);
    }

    private static void submitAndWait(DocumentUploadActivity activity) {
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals(110, shadowOf(activity).getResultCode());
    }

    /** Step eight's row for the document, in the screen that hosts it. */
    private static TextView stepEightRow(Activity host, String documentType) {
        RecyclerView docs = host.findViewById(R.id.rv_list_of_docs);
        docs.measure(0, 0);
        // The list must be laid out before rows exist; the search returns null when no row shows
        // that document type.
        docs.layout(0, 0, 1000, 2000);
        for (int i = 0; i < docs.getChildCount(); i++) {
            TextView row = docs.getChildAt(i).findViewById(R.id.btn_doc_name);
            if (row.getText().toString().equals(documentType)) {
                return row;
            }
        }
        return null;
    }

    private static boolean shownUploaded(TextView row) {
        // Index 2 of the compound drawables is the right-hand one, which shows the view icon once
        // a document has been uploaded.
        return shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId() == R.drawable.ic_view_button;
    }

    /** Opens an application's details as a tracker row does, once they and step eight are loaded. */
    private ApplicationDetailsActivity openDetails(int applicationId) {
        new PreferenceStore(app).setLeadId(applicationId);
        ApplicantInfo application = new ApplicantInfo();
        // The tenure field carries the application id, as in the details test.
        application.setTenureMonths(applicationId);
        Intent intent = new Intent(app, ApplicationDetailsActivity.class).putExtra("FROM_RCDPD", false).putExtra("ApplicationData", application);
        ApplicationDetailsActivity details = Robolectric.buildActivity(ApplicationDetailsActivity.class, intent).setup().get();
        // Both conditions matter: the details scroll view becomes visible and step eight's list
        // has bound its id_proof row.
        TestBackend.idleUntil(() -> details.findViewById(R.id.sv_application_details).getVisibility() == View.VISIBLE
                && stepEightRow(details, "id_proof") != null);
        return details;
    }

    private static int httpStatus(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        // Only a 200 response has a body to check, and its first two bytes must be the JPEG start
        // marker.
        if (code == 200) {
            try (InputStream in = connection.getInputStream()) {
                byte[] head = new byte[2];
                assertEquals(2, in.read(head));
                assertEquals("a JPEG file", 0xFFD8, (head[0] & 0xff) << 8 | head[1] & 0xff);
            }
        }
        return code;
    }

    @Test
    public void sharpPhotoIsAcceptedAndUploaded() throws Exception {
        DocumentUploadActivity activity = open("id_proof");
        assertEquals("ID proof", ((android.widget.TextView) activity.findViewById(R.id.tv_uploadTitle)).getText().toString());

        pickFromGallery(activity, "id1.jpg");
        // The thumbnail strip holds one child per image plus a trailing add tile.
        assertEquals("one thumbnail and the add tile", 2, thumbnails(activity).getChildCount());

        submitAndWait(activity);
        assertEquals("id_proof", shadowOf(activity).getResultIntent().getStringExtra("document_type"));
        // The toast counts new uploads and removals separately.
        assertEquals("1 image(s) uploaded, 0 removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, EMILoanOptionActivity.cachedItems.size());
        ApiStatus stored = EMILoanOptionActivity.cachedItems.get(0);
        // The stored record keeps the document type in message, the state in detail and the file
        // URL in status.
        assertEquals("id_proof", stored.message);
        assertEquals("Active", stored.getDetail());
        assertEquals(200, httpStatus(stored.getStatus()));
    }

    @Test
    public void eachApplicationsUploadScreenShowsItsOwnDocuments() throws Exception {
        // Application 5002 starts without an id_proof, so its row does not yet show the view icon.
        ApplicationDetailsActivity meena = openDetails(5002);
        assertFalse(shownUploaded(stepEightRow(meena, "id_proof")));
        stepEightRow(meena, "id_proof").performClick();
        ShadowActivity.IntentForResult upload = shadowOf(meena).getNextStartedActivityForResult();
        DocumentUploadActivity meenas = Robolectric.buildActivity(DocumentUploadActivity.class, upload.intent).setup().get();
        assertTrue(meenas.documents.isEmpty());
        pickFromGallery(meenas, "meena.jpg");
        submitAndWait(meenas);
        // Back on step eight, the list shows what the server now holds.
        shadowOf(meena).receiveResult(upload.intent, shadowOf(meenas).getResultCode(), shadowOf(meenas).getResultIntent());
        TestBackend.idleUntil(() -> shownUploaded(stepEightRow(meena, "id_proof")));

        ApplicationDetailsActivity ravi = openDetails(5001);
        stepEightRow(ravi, "id_proof").performClick();
        DocumentUploadActivity ravis = Robolectric.buildActivity(DocumentUploadActivity.class, shadowOf(ravi).getNextStartedActivity()).setup().get();
        // Application 5001 already has one id_proof on the server, and its URL path contains that
        // application's id.
        assertEquals("Ravi's own id_proof, none of Meena's", 1, ravis.documents.size());
        assertTrue(ravis.documents.get(0).getStatus().contains("/uploads/5001/"));
        ApplicationDetailsActivity meenaAgain = openDetails(5002);
        stepEightRow(meenaAgain, "id_proof").performClick();
        DocumentUploadActivity meenasAgain = Robolectric.buildActivity(DocumentUploadActivity.class, shadowOf(meenaAgain).getNextStartedActivity()).setup().get();
        assertEquals(1, meenasAgain.documents.size());
        assertTrue(meenasAgain.documents.get(0).getStatus().contains("/uploads/5002/"));
    }

    @Test
    public void blurredPhotoIsRefused() throws Exception {
        DocumentUploadActivity activity = open("address_proof");
        // Item 0 starts the camera with an EXTRA_OUTPUT Uri created by MediaProvider.insert; the
        // test writes the blurred image into that file before returning a result with no data.
        choose(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        TestImages.write(TestImages.blurred(), MediaProvider.files.get(ContentUris.parseId(output)));

        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals("Image is blurry. Please capture again.", ShadowToast.getTextOfLatestToast());
        // A refused first photo leaves no children at all, not even the add tile, and the chooser
        // is offered again.
        assertEquals(0, thumbnails(activity).getChildCount());
        assertTrue("the chooser is offered again", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverImagesAreShownAndOneDraggedOffIsRemoved() throws Exception {
        DocumentUploadActivity first = open("salary_slip");
        pickFromGallery(first, "slip1.jpg");
        // After the first pick, child 1 is the add tile; tapping it reopens the chooser for the
        // second photo.
        thumbnails(first).getChildAt(1).performClick();
        pickFromGallery(first, "slip2.jpg");
        submitAndWait(first);
        // cachedItems keeps upload order, so the first URL is the one removed later and the second
        // the one kept.
        String removedUrl = EMILoanOptionActivity.cachedItems.get(0).getStatus();
        String keptUrl = EMILoanOptionActivity.cachedItems.get(1).getStatus();

        DocumentUploadActivity activity = open("salary_slip");
        // Reopening loads both server images: two thumbnails plus the add tile make 3.
        TestBackend.idleUntil(() -> thumbnails(activity).getChildCount() == 3);
        View firstThumbnail = thumbnails(activity).getChildAt(0);
        View bigImage = activity.findViewById(R.id.img_upload);
        // The dragged thumbnail is passed as the local state; dropping it on the large image
        // removes it, taking the strip from 3 to 2.
        bigImage.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, firstThumbnail, null, null, null, null, false));
        bigImage.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, firstThumbnail, null, null, null, null, false));
        assertEquals(2, thumbnails(activity).getChildCount());

        submitAndWait(activity);
        assertEquals("0 image(s) uploaded, 1 removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, EMILoanOptionActivity.cachedItems.size());
        assertEquals(keptUrl, EMILoanOptionActivity.cachedItems.get(0).getStatus());
        // After submit the removed file is gone from the server, while the kept URL is still the
        // only cached item.
        assertEquals(404, httpStatus(removedUrl));
    }

    @Test
    public void refusedUploadKeepsTheScreenAndShowsWhy() throws Exception {
        // An expired token makes the upload fail: the toast explains why, the screen stays open
        // and the result remains cancelled.
        new PreferenceStore(app).setDealerToken("expired");
        DocumentUploadActivity activity = open("id_proof");
        pickFromGallery(activity, "id2.jpg");

        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleUntil(() -> "Session expired. Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingWithoutImagesClosesTheScreen() {
        DocumentUploadActivity activity = open("id_proof");
        // Cancelling the chooser with no images closes the screen once the main looper has run.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("cancelling the chooser with no image closes the screen", activity.isFinishing());

        DocumentUploadActivity other = open("id_proof");
        // Back with no images asks for confirmation; accepting finishes with code 110 and an empty
        // document_type.
        other.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(110, shadowOf(other).getResultCode());
        assertEquals("", shadowOf(other).getResultIntent().getStringExtra("document_type"));
    }
}
