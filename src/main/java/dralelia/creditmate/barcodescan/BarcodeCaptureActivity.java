/*
 * Opens the back camera into the preview surface and feeds its frames to a barcode detector,
 * returning the first barcode seen to the calling activity and then closing. The camera starts
 * only once the preview surface exists and the camera permission is granted. Either event may come
 * last, so surfaceCreated and the permission result each call startCamera, which returns quietly
 * until both hold. The detector calls receiveDetections on its own thread, which passes the result
 * to the UI thread. Any setup failure shows a toast and finishes with no result set.
 */
package dralelia.creditmate.barcodescan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import dralelia.creditmate.R;

/**
 * Scans a QR code or barcode with the camera: a play-services-vision BarcodeDetector reads the camera
 * preview, and the first barcode found goes back to the caller as the "Barcode" extra with result
 * CommonStatusCodes.SUCCESS. The "AutoFocus" extra turns the camera's auto-focus on.
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        Detector.Processor<Barcode> {
    /**
     * Request code for the camera permission; onRequestPermissionsResult handles only this code
     * itself and passes any other to the superclass.
     */
    private static final int RC_CAMERA_PERMISSION = 2;

    private CameraSource cameraSource;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);
        setTitle("Scan QR Code");

        BarcodeDetector detector;
        try {
            detector = new BarcodeDetector.Builder(this).build();
        } catch (LinkageError e) {
            // The detector's own Play services libraries (AndroidX era) are not in this build.
            detector = null;
        }
        // A null detector and one that reports not operational are handled alike: the activity
        // closes before cameraSource is built, so cameraSource stays null, which onDestroy checks
        // before releasing.
        if (detector == null || !detector.isOperational()) {
            Toast.makeText(this, "The QR scanner is not available on this device", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        detector.setProcessor(this);
        // Auto-focus follows the caller's "AutoFocus" extra, false when the extra is absent; the
        // preview size and frame rate are only requests to the camera.
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(getIntent().getBooleanExtra("AutoFocus", false))
                .build();
        ((SurfaceView) findViewById(R.id.sv_barcode_preview)).getHolder().addCallback(this);

        // This only asks for the permission; the camera is started later, by surfaceCreated or by
        // the grant in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERMISSION);
        }
    }

    private void startCamera() {
        // Both a live surface and the permission are needed; whichever of the two arrives first
        // returns here, and the later one starts the camera.
        if (surfaceHolder == null
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            cameraSource.start(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Unable to start the camera", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RC_CAMERA_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Toast.makeText(this, "Camera permission is needed to scan", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before stopping so that a later permission grant does not start the camera on a
        // surface that is gone.
        surfaceHolder = null;
        cameraSource.stop();
    }

    /** Called on the detector's thread with the barcodes of one preview frame. */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodes = detections.getDetectedItems();
        // Frames with no barcode are ignored and scanning goes on.
        if (barcodes.size() == 0) {
            return;
        }
        // When one frame holds several barcodes, only the one at index 0 is returned.
        final Barcode barcode = barcodes.valueAt(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Frames keep arriving until the activity closes, so several of these runnables
                // may be queued; the isFinishing check lets only the first one set the result and
                // finish.
                if (!isFinishing()) {
                    Intent data = new Intent();
                    data.putExtra("Barcode", barcode);
                    setResult(CommonStatusCodes.SUCCESS, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }
}
