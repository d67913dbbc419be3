/*
 * Collects photos for one document type, rejects blurry ones using an OpenCV edge check, and
 * uploads the new photos together with the ids of any server photos the user removed. onCreate
 * reads the document type, picks the matching entries from EMILoanOptionActivity.cachedItems and
 * downloads them in the background; if there are none, it asks the user for a photo source. Camera
 * and gallery results go through onActivityResult to processCapturedImage, which adds accepted
 * images to capturedImages and calls refreshImageViews to rebuild the thumbnail strip. Each
 * thumbnail's view id is its index in capturedImages, and the touch and drag listeners use that id
 * to select or remove an image. After a successful upload, the shared cache is replaced with the
 * server's list and the document type is returned to the caller.
 */
package dralelia.creditmate.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import dralelia.creditmate.R;
import dralelia.creditmate.net.ImageBytes;
import dralelia.creditmate.net.MultipartRequest;
import dralelia.creditmate.net.VolleyManager;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApiStatus;
import dralelia.creditmate.utils.ImageHolder;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

/**
 * The activity is the listener for the zoom animations that DragListener creates, which is why it
 * implements AnimationListener; its three callbacks are empty.
 */
public class DocumentUploadActivity extends AppCompatActivity implements Animation.AnimationListener{

    /**
     * These request codes route results in onActivityResult. documentResultCode is the result
     * passed to setResult.
     */
    final int cameraRequestCode = 100, galleryRequestCode = 200;
    final int documentResultCode = 110;

    /**
     * Set from getApplicationContext in onCreate.
     */
    Context appContext;
    /**
     * Session store that supplies the dealer code, user id, lead id and access token used by the
     * upload request.
     */
    PreferenceStore userSession;
    int userId;
    String dealerCode;
    /**
     * Entries from the shared cache whose message equals documentType. Judging by how
     * uploadDocuments fills that cache, getStatus holds the image URL, getCode the server id and
     * getDetail the server status.
     */
    ArrayList<ApiStatus> documents;
    /**
     * Images currently shown, in display order. A thumbnail's view id is its index in this list. A
     * holder whose status is "Active" is already on the server; any other holder counts as a new
     * image to upload.
     */
    ArrayList<ImageHolder> capturedImages;
    String documentType = "";
    /**
     * Comma-separated server ids of "Active" images the user dropped onto the main view. For
     * example, dropping id 12 and then id 15 gives "12,15". It is sent as removed_images.
     */
    String removedImageIds = "";
    Animation zoomIn, zoomOut;
    ProgressDialog progressDialog;
    public static RequestQueue requestQueue;

    /**
     * Recomputed by uploadDocuments just before the request is built, and read later when Volley
     * calls getParams.
     */
    int totalImageCount = 0;
    ImageView uploadImageView;
    ScrollView scrollView;
    Button submitButton;
    ContentValues contentValues;
    /**
     * Filesystem path of the image last picked or captured. onActivityResult sets it, then
     * processCapturedImage reads it.
     */
    String imagePath;
    /**
     * Holds the Laplacian edge image of the last processed photo, used only for the blur check.
     */
    Bitmap processedBitmap;
    /**
     * Content URI that openCamera creates for the camera to write to. onActivityResult reads it
     * back, so openCamera must run before the camera result arrives.
     */
    Uri imageUri;
    FlowLayout imageLayout;
    TextView overlayText,titleText;
    /**
     * Left null until openCvCallback reports a successful OpenCV load.
     */
    Mat openCvMat = null;

    /**
     * This method is used to set up the activity
     * @param savedInstanceState the previously saved state of the activity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews, because findViewById returns null until it is.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        bindViews();

        overlayText.setVisibility(View.GONE);
        capturedImages = new ArrayList<>();
        uploadImageView.setVisibility(View.VISIBLE);
        imageLayout.setVisibility(View.VISIBLE);

        // Session values are read once here. Later changes to the session during this activity are
        // not seen, except for the token and lead id, which the request reads when it is sent.
        appContext = getApplicationContext();
        userSession = new PreferenceStore(DocumentUploadActivity.this);
        dealerCode = userSession.getDealerCode();
        userId = userSession.getUserId();
        requestQueue = CoreApplication.requestQueue;

        progressDialog = new ProgressDialog(DocumentUploadActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // The caller must pass extras. A missing document_type becomes "", which leaves the title
        // empty and matches no cached message.
        Bundle bundle = getIntent().getExtras();
        documentType = bundle.getString("document_type");
        if (documentType == null){
            documentType = "";
        }
        updateTitle(documentType);

        // initDebug is only used here to log whether the bundled OpenCV native library loaded.
        // onResume repeats the check and drives the callback.
        if (!OpenCVLoader.initDebug()) {
            Log.e(getClass().getSimpleName(), "  OpenCVLoader.initDebug(), not working.");
        } else {
            Log.d(getClass().getSimpleName(), "  OpenCVLoader.initDebug(), working.");
        }
        // Without write-storage permission the activity shows a toast and nothing else: no
        // download and no source dialog.
        if (hasStoragePermission()) {
            documents = new ArrayList<>();

            // Only cached items for this document type are kept. For example, with documentType
            // "id_proof", an item with message "address_proof" is skipped.
            if (EMILoanOptionActivity.cachedItems != null && EMILoanOptionActivity.cachedItems.size() > 0) {
                for (ApiStatus item : EMILoanOptionActivity.cachedItems) {
                    if (item.message.equals(documentType)) {
                        documents.add(item);
                    }
                }
            }
            // Existing images are fetched from the network, with the progress dialog showing. With
            // no existing images, the user is sent straight to the camera or gallery choice.
            if (documents.size() > 0) {
                if (isNetworkAvailable(this)) {
                    new DownloadImagesTask().execute(new String[0]);
                }
                else{
                    Toast toast = Toast.makeText(getBaseContext(), "No internet connectivity", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            else{
                showImageSourceDialog();
            }
        }
        else {
            Toast.makeText(this, "No Permission", Toast.LENGTH_LONG).show();
        }

        // Three checks are made in order: the main image must have a drawable, the device must be
        // online, and capturedImages must not be empty. After all images are removed, the main
        // view shows the no_image drawable, so the first check passes and the size check is the
        // one that stops the upload.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadImageView.getDrawable() == null) {
                    Toast.makeText(DocumentUploadActivity.this, "Please capture " + documentType + "image.", Toast.LENGTH_SHORT).show();
                } else {
                    if (isNetworkAvailable(getApplicationContext())) {
                        if (capturedImages.size() > 0) {
                            uploadDocuments();
                        }
                        else{
                            Toast.makeText(DocumentUploadActivity.this, "Please add image for upload.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(DocumentUploadActivity.this, "No internet connectivity", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * This method is used to bind the views with the id
     */

    private void bindViews() {
        // Every view field the rest of the class uses is assigned here, so this must run before
        // any of them are touched.
        scrollView = (ScrollView) findViewById(R.id.scroll);
        uploadImageView = (ImageView) findViewById(R.id.img_upload);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleText = (TextView) findViewById(R.id.tv_uploadTitle);
        imageLayout = (FlowLayout) findViewById(R.id.layout_addImage);
        overlayText = (TextView) findViewById(R.id.tv_overlay);
    }

    /**
     * This method is used to show the title having the document name i.e. Address proof
     * @param title the document type
     */


    private void updateTitle(String title) {
        // Known document types map to fixed titles. Any other non-empty value leaves the layout's
        // default text in place.
        if (title.equals("loan_agreement")) {
            titleText.setText("Loanly Loan Agreement");
        }
        else if (title.equals("salary_slip")){
            titleText.setText("Bank statements for 6 months or salary slips");
        }
        else if (title.equals("id_proof")){
            titleText.setText("ID proof");
        }
        else if (title.equals("address_proof")){
            titleText.setText("Address proof");
        }
        else if (title.equals("")){
            titleText.setText("");
        }
    }

    /**
     * This method is used to check the internet connection
     * @param context holds the present activity
     * @return true or false regarding the internet connection
     */

    public static boolean isNetworkAvailable(Context context){
        // Any exception, including a missing connectivity service, gives false. A network that is
        // only connecting also counts as available.
        try{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * This method is used to open the camera to capture an image
     */

    private void openCamera() {
        // An empty MediaStore image row is inserted first, so the camera app has a content URI to
        // write the full-size photo into.
        contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "Loanly");
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result arrives in onActivityResult under cameraRequestCode.
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * This method is used to open the gallery to pick an image
     */

    private void openGallery() {
        // The picked item's URI comes back in the result intent's data under galleryRequestCode.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, galleryRequestCode);
    }

    /**
     * This method is used to check whether the app has access for permission on the storage location
     * @return true or false
     */

    private boolean hasStoragePermission() {
        // This only checks the permission. The activity uses the result to decide whether to show
        // the source dialog.
        int hasWriteStoragePermission = getApplicationContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     *This method is used to  get the path of the images from the gallery
     * @param uri consists of the path  as string
     * @return returns the path of the images as string
     */

    private String getPathFromUri(Uri uri) {
        // Resolves a MediaStore URI to a filesystem path by reading the DATA column of the first
        // row. The URI must resolve to a MediaStore image row, otherwise getColumnIndexOrThrow or
        // the cursor calls throw.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * This method is used to load the documents images from server
     */

    public void loadDocumentImages() {

        // This runs on the AsyncTask's background thread. The list is cleared so a repeated
        // download does not duplicate images.
        try {
            capturedImages.clear();
            for (ApiStatus item : documents) {
                // Each document's status field is used as the image URL and fetched with a plain
                // GET.
                HttpURLConnection connection = (HttpURLConnection) new URL(item.getStatus()).openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitMapImage = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

                // An undecodable response gives a null bitmap and is skipped. The server id and
                // server status are copied, so these images count as already uploaded.
                if (bitMapImage != null) {
                    ImageHolder imageHolder = new ImageHolder();
                    imageHolder.setId(item.getCode());
                    imageHolder.setBitmap(bitMapImage);
                    imageHolder.setStatus(item.getDetail());
                    capturedImages.add(imageHolder);
                }
            }
        } catch (IOException e) {
            // One IOException ends the whole loop. Images fetched before it stay in the list, and
            // the rest are not tried.
            Log.e("Image error:", e.toString());
        }
    }

    /**
     * This method is used to process the captured image and check its quality if satisfied then display it to by adding the list
     * of previously uploaded images and finally refreshes the Imageview.
     */

    private void processCapturedImage() {
        // Any failure here, such as an unreadable path or an OpenCV error, ends in the catch
        // block, which asks the user to pick a source again.
        try {
            Log.e("opencv_url","" + imagePath.toString());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Large photos are downscaled first, so both the blur check and the stored bitmap use
            // at most about 2000 pixels per side.
            Bitmap originalBitmap = decodeScaledBitmap(imagePath);

            Mat destw = new Mat();
            int code = org.opencv.core.CvType.CV_8UC1;
            // The bitmap is converted to a Mat and then to a single-channel grayscale Mat, which
            // is the input for the Laplacian.
            Utils.bitmapToMat(originalBitmap, destw);
            Mat filteredMat = new Mat();
            Imgproc.cvtColor(destw, filteredMat, Imgproc.COLOR_BGR2GRAY);
            Bitmap bmpe = originalBitmap.createBitmap(originalBitmap);
            Mat copyMat = new Mat();
            Utils.bitmapToMat(bmpe, copyMat);
            Mat destpl = new Mat();
            copyMat.convertTo(destpl, code);
            // The Laplacian replaces destpl with an 8-bit edge map. Sharp edges give bright values
            // and smooth or blurred areas stay near zero.
            Imgproc.Laplacian(filteredMat, destpl, org.opencv.core.CvType.CV_8U);
            Mat destpl1 = new Mat();
            destpl.convertTo(destpl1, code);
            // The edge map is turned back into a bitmap so its pixels can be read as packed ARGB
            // ints.
            bmpe = Bitmap.createBitmap(destpl1.cols(), destpl1.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(destpl1, bmpe);
            processedBitmap  =bmpe;

            int[] pixels = new int[processedBitmap.getHeight() * processedBitmap.getWidth()];
            processedBitmap.getPixels(pixels, 0, processedBitmap.getWidth(), 0, 0, processedBitmap.getWidth(), processedBitmap.getHeight());
            // The scan starts at opaque black. These pixels are opaque and gray, so comparing them
            // as signed ints orders them by brightness, and max ends as the brightest edge value.
            int max = 0xFF000000;
            for (int i : pixels) {
                if (i > max) {
                    max = i;
                }
            }

            // a low brightest pixel in the processed image marks it as blurry
            if (max <= -6118750) {
                Toast.makeText(getBaseContext(), "Image is blurry. Please capture again.", Toast.LENGTH_LONG).show();
                if (hasStoragePermission()) {
                    showImageSourceDialog();
                }
                else {
                    Toast.makeText(this, "No Permission", Toast.LENGTH_LONG).show();
                }
                // A rejected photo is not added, so capturedImages and the thumbnails are
                // unchanged.
                return;
            }

            // An accepted photo enables submission and becomes the main image.
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(Color.parseColor("#0BB9A2"));
            uploadImageView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            uploadImageView.setImageBitmap(originalBitmap);
            ImageHolder imageHolder = new ImageHolder();
            // Id 0 and no "Active" status mark this as a new image. uploadDocuments counts it and
            // getByteData sends it as a file part.
            imageHolder.setId(0);
            imageHolder.setBitmap(originalBitmap);
            capturedImages.add(imageHolder);
            refreshImageViews();

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            Toast.makeText(DocumentUploadActivity.this, "Please try again.", Toast.LENGTH_LONG).show();
            if (hasStoragePermission()) {
                showImageSourceDialog();
            }
            else {
                Toast.makeText(this, "No Permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This method is used to refresh the  different image views
     */

    private void refreshImageViews() {

        // The strip is rebuilt from scratch, so every thumbnail's id stays equal to its current
        // index after an add or remove.
        imageLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(1, 1, 1, 1);
        // The thumbnail edge length is 72 dp in pixels. For example, at a display density of 2.0
        // it is 144 pixels square.
        int d = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        for (int i = 0; i < capturedImages.size(); i++) {
            Bitmap thumb = ThumbnailUtils.extractThumbnail(capturedImages.get(i).getBitmap(), d, d);
            ImageView thumbView = new ImageView(DocumentUploadActivity.this);
            thumbView.setImageBitmap(thumb);
            // The listeners rely on this id as the index into capturedImages.
            thumbView.setId(i);
            thumbView.setOnTouchListener(new TouchListener());
            // Only the last thumbnail gets the border, matching the main view, which shows the
            // last image below.
            if (i == capturedImages.size() - 1) {
                thumbView.setBackground(getResources().getDrawable(R.drawable.image_border));
            } else {
                thumbView.setBackground(getResources().getDrawable(R.drawable.image_noneborder));
            }
            imageLayout.addView(thumbView);
        }

        // The main image view is the drop target. Dropping a thumbnail on it removes that image.
        uploadImageView.setOnDragListener(new DragListener());

        if (capturedImages.size() == 0) {
            uploadImageView.setImageDrawable(ActivityCompat.getDrawable(getApplicationContext(), R.drawable.no_image));
        }
        else{
            uploadImageView.setImageBitmap(capturedImages.get(capturedImages.size() - 1).getBitmap());
        }

        // The add tile appears only while fewer than 10 images are shown. It has no id and no
        // touch listener, so it cannot be selected or dragged.
        if (capturedImages.size() < 10) {
            Bitmap thumb = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.ic_content_add), d, d);
            ImageView thumbView = new ImageView(DocumentUploadActivity.this);
            thumbView.setBackgroundColor(Color.parseColor("#e1e1e1"));
            thumbView.setPadding(1, 1, 1, 1);
            thumbView.setImageBitmap(thumb);
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasStoragePermission()) {
                        showImageSourceDialog();
                    }
                    else {
                        Toast.makeText(DocumentUploadActivity.this, "No Permission", Toast.LENGTH_LONG).show();
                    }
                }
            });
            imageLayout.addView(thumbView);
            imageLayout.invalidate();
        }
    }

    /**
     * This class is used to select a thumbnail on tap and to start dragging it otherwise
     */

    private final class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A new detector is made for every event. Its listener's onDown returns true, so a
            // press is reported as handled and selects the thumbnail. Events the fresh detector
            // does not report as handled start a drag instead.
            GestureDetector gestureDetector = new GestureDetector(DocumentUploadActivity.this, new GestureListener());
            overlayText.setVisibility(View.GONE);
            if (gestureDetector.onTouchEvent(event)) {
                if (capturedImages.size() == 0) {
                    uploadImageView.setImageDrawable(ActivityCompat.getDrawable(getApplicationContext(), R.drawable.no_image));
                }
                else {
                    // The tapped thumbnail's id indexes capturedImages to show its full bitmap.
                    uploadImageView.setImageBitmap(capturedImages.get(v.getId()).getBitmap());
                    for (int i = 0; i < capturedImages.size(); i++) {
                        // Children 0 to size-1 are the thumbnails. The add tile comes after them,
                        // so this loop never changes its background.
                        ImageView thumbView = (ImageView) imageLayout.getChildAt(i);
                        if (i == v.getId())
                            thumbView.setBackground(getResources().getDrawable(R.drawable.image_border));
                        else
                            thumbView.setBackground(getResources().getDrawable(R.drawable.image_noneborder));
                    }
                }
                return true;
            } else {
                // The dragged thumbnail is passed as the local state, so DragListener can read its
                // id to find the image.
                ClipData data = ClipData.newPlainText("", "remove");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                // Returning false here means the touch is not consumed after the drag starts.
                return false;
            }
        }
    }

    /**
     * This class is used to detect taps on the thumbnails
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Returning true from both callbacks is what lets the detector report a press as
            // handled in TouchListener.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }
    }

    /**
     * This method is used to view the drag functionality in the app
     */

    private final class DragListener implements View.OnDragListener {
        /**
         * The thumbnail being dragged, refreshed from the event's local state on every drag event.
         */
        View draggedView;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Both animations are reloaded on each drag event. They drive the overlay text zoom
            // when the drag enters or leaves the main image.
            zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            zoomIn.setAnimationListener(DocumentUploadActivity.this);

            zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
            zoomOut.setAnimationListener(DocumentUploadActivity.this);

            draggedView = (View) event.getLocalState();
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    overlayText.setVisibility(View.VISIBLE);
                    overlayText.setTextColor(Color.parseColor("#FFFFFF"));
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // While a thumbnail hovers over the main image, its current drawable is
                    // darkened with a gray multiply filter as a removal cue.
                    uploadImageView.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    overlayText.startAnimation(zoomIn);
                    overlayText.setTextColor(Color.parseColor("#FF0000"));
                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    overlayText.clearAnimation();
                    uploadImageView.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.CLEAR);
                    overlayText.startAnimation(zoomOut);
                    overlayText.setTextColor(Color.parseColor("#FFFFFF"));
                    overlayText.clearAnimation();
                    overlayText.setVisibility(View.GONE);
                    // On exit, the main view shows the dragged image's own bitmap, replacing the
                    // darkened drawable.
                    uploadImageView.setImageBitmap(capturedImages.get(draggedView.getId()).getBitmap());
                    break;

                case DragEvent.ACTION_DROP:
                    overlayText.clearAnimation();
                    overlayText.setVisibility(View.GONE);
                    try {

                        // Only images already on the server ("Active") are recorded for
                        // server-side removal. New, unsent images are just dropped from the list.
                        if (capturedImages.get(draggedView.getId()).getStatus().equals("Active")) {
                            if (removedImageIds.equals("")) {
                                removedImageIds = removedImageIds + capturedImages.get(draggedView.getId()).getId();
                            } else {
                                removedImageIds = removedImageIds + "," + capturedImages.get(draggedView.getId()).getId();
                            }
                        }
                        // This removes by index, because getId returns an int. The strip must be
                        // rebuilt afterwards so the remaining ids match their new indexes.
                        capturedImages.remove(draggedView.getId());
                        overlayText.setVisibility(View.GONE);

                        Log.e("size:=", "" + capturedImages.size());
                        if (capturedImages.size() == 0) {
                            uploadImageView.setImageDrawable(ActivityCompat.getDrawable(getApplicationContext(), R.drawable.no_image));
                        }
                        else {
                            submitButton.setEnabled(true);
                            submitButton.setBackgroundColor(Color.parseColor("#0BB9A2"));
                        }
                        // This rebuild also resets the main view to the new last image, or to
                        // no_image when the list is empty.
                        refreshImageViews();
                    }catch (Exception e){
                        Log.e("Exception","" + e.toString());
                    }
                    Log.e("ACTION_DROP", ":ACTION_DROP");
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    overlayText.clearAnimation();
                    overlayText.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
            // Returning true for every event keeps this view receiving events for the whole drag,
            // including the drop.
            return true;
        }
    }

    /**
     * This method is used to show the dialog for choosing source either from gallery or by taking photo
     */

    private void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their labels, so a label change here must also be made in
                // these comparisons.
                if (items[item].equals("Take Photo")) {
                    openCamera();
                } else if (items[item].equals("Choose from Gallery")) {
                    openGallery();
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInt) {
                // Cancelling the dialog before any image exists closes the activity, because there
                // is nothing left to show.
                if (capturedImages.size() > 0) {
                    dialogInt.dismiss();
                } else {
                    finish();
                    dialogInt.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * This method is used to handle the image returned by the camera or the gallery
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is handled separately. Any other request code returns early, before
        // the cancel check at the end.
        if(requestCode == cameraRequestCode){
            if(requestCode == cameraRequestCode && resultCode == RESULT_OK) {

                try {
                    scrollView.setVisibility(View.VISIBLE);
                    // The photo is read from the URI that openCamera inserted, not from the intent
                    // data.
                    imagePath = getPathFromUri(imageUri);
                    processCapturedImage();
                }
                catch(Exception e){
                    Log.e("Capture",""+e.toString());
                }
                if(resultCode == RESULT_CANCELED && capturedImages.size() == 0){
                    finish();
                }
            }

        }
        else if(requestCode != galleryRequestCode){
            return;
        }
        if(requestCode == galleryRequestCode){
            if(requestCode == galleryRequestCode && resultCode == RESULT_OK){

                // Errors when opening the URI or resolving its path are only logged, so the user
                // sees no new image and no dialog.
                try {
                    scrollView.setVisibility(View.VISIBLE);
                    Uri uri = data.getData();
                    // Opening and closing a stream checks that the picked URI can be read before
                    // its path is looked up.
                    getContentResolver().openInputStream(uri).close();
                    imagePath = getPathFromUri(uri);

                    Log.e("Gallery_path",""+imagePath.toString());
                    processCapturedImage();
                }
                catch(Exception e){
                    Log.e("Gallery",""+e.toString());
                }
            }

        }

        // Cancelling the first camera or gallery pick, while no image exists yet, closes the
        // activity.
        if(resultCode == RESULT_CANCELED && capturedImages.size() == 0){
            finish();
        }

    }

    /**
     * This class is used to download the document images and refresh the views
     */

    final class DownloadImagesTask extends AsyncTask {

        /**
         * Exceptions are logged here so a download failure still reaches onPostExecute and the
         * views are refreshed.
         */
        private String downloadImages() {
            try {
                loadDocumentImages();
            } catch (Exception ex) {
                Log.e("Error: ", ex.getMessage());
            }
            return null;

        }

        /**
         * This runs on the main thread after the background download. It hides the dialog and
         * shows whatever images were loaded, possibly none.
         */
        private void updateViewsAfterDownload() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            refreshImageViews();
            scrollView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog was configured as non-cancelable in onCreate, so it blocks the screen
            // until the download finishes.
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadImages();
        }

        @Override
        protected void onPostExecute(Object result) {
            updateViewsAfterDownload();
        }
    }

    /**
     * This method is used to upload the new images of the document and the ids of the removed ones to the server
     */

    public void uploadDocuments() {
        progressDialog.show();
        // Counts the images not marked "Active", meaning new ones. For example, with two server
        // images and one new photo, the count is 1. getParams sends it as total_images.
        totalImageCount = 0;
        for (int i = 0; i < capturedImages.size(); i++) {
            if (!capturedImages.get(i).getStatus().equals("Active")) {
                totalImageCount++;
            }
        }

        SslTrustManager.configureSsl();
        String uploadLoanDocumentsUrl = RetrofitClient.getBaseUrl() + "api/upload_documents";
        // Response and error callbacks arrive on the main thread. Both dismiss the dialog shown
        // above before doing anything else.
        MultipartRequest multipartRequest = new MultipartRequest(uploadLoanDocumentsUrl, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                String resultResponse = new String(response.data);
                Log.e("Response:   ", "" + resultResponse.toString());
                try {
                    JSONObject uploadResponse = new JSONObject(resultResponse);
                    String message = null;
                    String status = uploadResponse.getString("status");
                    // The status field is compared without regard to case, so "Success" and
                    // "SUCCESS" are also treated as success.
                    if (status.equalsIgnoreCase("success")) {
                        capturedImages.clear();

                        try {
                            JSONArray imagesResponseArray = uploadResponse.getJSONArray("uploaded_images");
                            // The shared cache is replaced by the server's current list for later
                            // screens. Each entry maps id to code, document_title to message,
                            // file_name to status and status to detail. A parse error inside the
                            // loop is swallowed and leaves a partial list.
                            EMILoanOptionActivity.cachedItems = new ArrayList<>();
                            for (int i = 0; i < imagesResponseArray.length(); i++) {
                                JSONObject imageResObject = imagesResponseArray.getJSONObject(i);
                                ApiStatus apiStatus = new ApiStatus();

                                apiStatus.setCode(imageResObject.getInt("id"));
                                apiStatus.setMessage(imageResObject.getString("document_title"));
                                apiStatus.setStatus(imageResObject.getString("file_name"));
                                apiStatus.setDetail(imageResObject.getString("status"));

                                EMILoanOptionActivity.cachedItems.add(apiStatus);
                            }
                        }
                        catch (Exception ex) {
                        }
                        Log.e("array size in document", ":" + EMILoanOptionActivity.cachedItems.size() );
                        message = uploadResponse.getString("message");
                        Toast.makeText(DocumentUploadActivity.this, message, Toast.LENGTH_LONG).show();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("document_type", documentType);
                        // document_type tells the caller which document was uploaded, and
                        // onBackPressed sends "" for it.
                        setResult(documentResultCode, returnIntent);
                        finish();
                    } else {
                        // On a non-success status the local list is cleared and the server message
                        // is shown, and the activity stays open.
                        capturedImages.clear();
                        message = uploadResponse.getString("message");
                        Toast.makeText(DocumentUploadActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged. The dialog is already dismissed and the
                    // screen stays as it was.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(DocumentUploadActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", String.valueOf(userId));
                params.put("access_token", userSession.getDealerToken());
                params.put("android_version", VersionInfo.version);
                Log.e("headers", "" + params.keySet().toString());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Lead id and access token are read from the session when Volley builds the
                // request, not when this method runs.
                params.put("customer_lead_id", String.valueOf(userSession.getLeadId()));
                params.put("dealer_code", dealerCode);
                params.put("document_title", documentType);
                params.put("total_images", "" + totalImageCount);
                // Sent as a possibly empty comma-separated list, such as "12,15".
                params.put("removed_images", "" + removedImageIds);
                return params;
            }

            @Override
            protected Map<String, FilePart> getByteData() {
                // Each new image becomes a JPEG part with keys file_name0, file_name1 and so on,
                // in list order, skipping "Active" images. For example, two new "id_proof" photos
                // give two parts named like id_proof_0_<millis>.jpg and id_proof_1_<millis>.jpg.
                // The number of parts matches total_images.
                Map<String, FilePart> params = new HashMap<String, FilePart>();
                int imageCount = 0;
                for (int i = 0; i < capturedImages.size(); i++) {
                    if (!capturedImages.get(i).getStatus().equals("Active")) {
                        String imageKey = "file_name" + String.valueOf(imageCount);
                        String imagePath = documentType + "_" + imageCount + "_" + System.currentTimeMillis() + ".jpg";
                        Bitmap imageBitmap = capturedImages.get(i).getBitmap();
                        byte[] imageData = ImageBytes.toJpegBytes(imageBitmap);
                        FilePart filePart = new FilePart(imagePath, imageData, "image/jpeg");
                        params.put(imageKey, filePart);
                        imageCount++;
                    }
                }
                return params;
            }
        };
        // The request uses a 50-second timeout with one retry and a backoff multiplier of 1.0.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1000, 1, 1.0f));
        // With nothing new and nothing removed, no request is sent. The activity closes without
        // setting a result, and the progress dialog shown above is left open.
        if (totalImageCount > 0 || removedImageIds.length() > 0) {
            VolleyManager.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
        } else {
            finish();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * This method is used to load OpenCV when the activity resumes
     */

    @Override
    public void onResume() {
        super.onResume();
        // If the bundled library does not load, the async loader is asked for the named OpenCV
        // version. Otherwise the callback gets SUCCESS directly.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.0.0", this, openCvCallback);
        } else {
            openCvCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
    }

    /**
     * This method is used when there is an permission request
     * @param requestCode requsestcode shows the indentity of the permission request
     * @param permissions permissions array of permission name is taken
     * @param grantResults user grant or ungarant access for permission
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only requests made with this code are handled, which matches the code passed to
        // requestPermissions below.
        if (requestCode == 1234) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                            DocumentUploadActivity.this);
                    alertDialogBuilder.setMessage("This permission is important for exernal storage.").setTitle("Important permission required");
                    alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(DocumentUploadActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1234);

                        }
                    });
                    // After a denial for which the system says to show a rationale, the permission
                    // is requested again with the same code.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1234);
                }
            }
        }
    }

    /**
     * This method is used to decode the image at the given path, scaled down when it is larger than 2000 pixels
     * @param path is the image path
     * @return returns the bitmap of the original image after scaling
     */

    private static Bitmap decodeScaledBitmap(String path) {
        // The first pass only reads the image size, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int sampleSize = 1;
        // The sample size is based on height first, and width overrides it only if the width would
        // still be above 2000 pixels. For example, 4000x3000 gives round(2.0)=2, and 3000/2=1500
        // keeps it at 2. A 5000-wide by 1500-high image gives 1 from height, then 5000 > 2000
        // gives round(2.5)=3.
        if (height > 2000) {
            sampleSize = Math.round((float) height / (float) 2000);
        }
        if ((width / sampleSize) > 2000) {
            sampleSize = Math.round((float) width / (float) 2000);
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // The second pass decodes the real pixels in RGB_565 with that sample size.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * This method is used to ask the user to confirm before leaving the page
     */

    @Override
    public void onBackPressed() {
        // Confirming sends the result code with an empty document type and closes the activity.
        // Declining only dismisses the dialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DocumentUploadActivity.this);
        builder.setTitle("Exit...!!").setMessage("Are you sure you want to exit from this page?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("document_type", "");
                setResult(documentResultCode, returnIntent);
                finish();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * This callback is used when OpenCV has been loaded
     */

    private BaseLoaderCallback openCvCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // On success a fresh empty Mat is stored in openCvMat. Other statuses go to
            // BaseLoaderCallback's own handling.
            switch (status) {
                case BaseLoaderCallback.SUCCESS: {
                    Log.e("success", "OpenCV loaded successfully");
                    openCvMat = new Mat();
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };
}
