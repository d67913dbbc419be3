/*
 * Collects a twelve-character identity number, a captured fingerprint template and acceptance of
 * the terms, then posts them for the current customer lead. On start it asks the server for the
 * lead's document counts, which fill the terms dialog, and searches the USB bus for a supported
 * scanner. A granted permission broadcast opens the USB connection and clicks the connect button,
 * which starts the capture driver and sets deviceStatus to 0. Capture runs on a worker thread that
 * posts status codes to a main-looper handler; an AsyncTask reads each frame into the preview.
 * Submit is allowed only once a template exists.
 */
package dralelia.creditmate.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.startek.fm210.tstlib;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import dralelia.creditmate.R;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.utils.ApiJsonRequest;
import dralelia.creditmate.utils.ImageEncoder;
import dralelia.creditmate.utils.PreferenceStore;
import dralelia.creditmate.version.VersionInfo;

/**
 * Acts as its own Volley listener for both requests it sends, so onResponse tells them apart
 * through requestMode.
 */
public class AadharCardActivity extends AppCompatActivity implements Response.ErrorListener, Response.Listener {

    /**
     * Set in onCreate from the application context; also used to locate the scanner library
     * directory.
     */
    public static Context appContext;

    /**
     * Action of the broadcast that UsbManager sends back after a permission request; the same
     * string is registered in the receiver filter, so the two must stay equal.
     */
    private static final String ACTION_USB_PERMISSION = "com.ACPL.FM220_Sample.USB_PERMISSION";

    PreferenceStore session;
    /**
     * dealerCode and customerLeadId are read from the session in onCreate; aadharNumber is copied
     * at submit time and fingerTemplate is the Base64 template the capture thread stores on
     * success.
     */
    String dealerCode, customerLeadId, aadharNumber, fingerTemplate;
    CheckBox termsCheckBox;
    /**
     * 1 while the document-count request is pending, 0 for the submit request; both share one
     * onResponse, so the latest request sent decides how a reply is read.
     */
    int requestMode;
    /**
     * Static copy of the application-wide queue, assigned in onCreate.
     */
    public static RequestQueue requestQueue;
    ProgressDialog progressDialog;

    /**
     * True when launched with the comeFromDetail extra; after a successful submit the activity
     * then finishes instead of opening the loan options screen.
     */
    boolean fromDetail;

    private UsbDevice usbDevice;
    private UsbDeviceConnection usbConnection;
    private UsbManager usbManager;
    private PendingIntent permissionIntent;

    Button submitButton, cancelButton;
    TextView aadharentry;

    //FM220
    private Button connectButton, serialButton, captureButton, disconnectButton;
    private TextView statusText;
    private FingerStatusHandler messageHandler;


    /**
     * Movement hints share one bit field in a status code; combined directions are ORs of the
     * single ones, e.g. MOVE_TOP_LEFT 0x0500 is MOVE_UP 0x0100 plus MOVE_LEFT 0x0400.
     */
    final int MASK_MOVE = 0x2f00;
    final int PLACE_FINGER = 0x2000;
    final int MOVE_UP = 0x0100;
    final int MOVE_DOWN = 0x0200;
    final int MOVE_LEFT = 0x0400;
    final int MOVE_RIGHT = 0x0800;
    final int MOVE_TOP_LEFT = 0x0500;
    final int MOVE_TOP_RIGHT = 0x0900;
    final int MOVE_BOTTOM_LEFT = 0x0600;
    final int MOVE_BOTTOM_RIGHT = 0xA00;

    /**
     * Pressure hints occupy bits 0x00E0 of the same status code and are matched after the movement
     * bits are masked out.
     */
    final int MASK_PRESSURE = 0X00E0;
    final int  PRESS_LIGHTLY = 0X0020;
    final int  PRESS_HARD_MOIST = 0X0040;
    final int  PRESS_HARD = 0X0060;

    /**
     * Shares the pressure mask, so 0x0080 is matched in the same switch as the pressure values.
     */
    final int  CLEAN_FINGER = 0X0080;

    /**
     * Message codes sent from the capture thread to FingerStatusHandler; any other code falls
     * through to the movement and pressure decoding.
     */
    final int DEVICE_READY = 0x0000;
    final int MSG_SUCCESS = 0x01;
    final int MSG_FAILURE = 0x02;
    final int MSG_IMAGE_READY = 0x03;
    final int MSG_START = 0x05;

    /**
     * Filled by the scanner library and decoded as a whole with BitmapFactory for the preview.
     */
    private byte[] imageBuffer;

    /**
     * Receives the raw template; bytes 10 and 11 carry its length.
     */
    private byte[] templateBuffer;

    private ImageView fingerImageView;
    /**
     * 0 only after the capture driver connected; every failure, disconnect or detach sets it back
     * to -1, and serial, capture and the capture loop all check it.
     */
    private int deviceStatus;
    /**
     * Handshake flag between CaptureThread and CaptureTask: 1 while a frame is being read from
     * imageBuffer, and the thread sleeps until it drops back to 0.
     */
    private int captureBusy;
    /**
     * Last FP_Capture or FP_GetTemplate result; 0 means success, and the thread also forwards it
     * to the handler as a message code.
     */
    private int captureResult;
    /**
     * Counts capture passes so the loop gives up after about thirty tries.
     */
    private int captureAttempts;


    /**
     * Document counts from the document-count reply, shown in the terms dialog; they stay null
     * until that reply arrives.
     */
    String  applicationForm, addressProof, idProof, salaryProof;



	/**
	 * Number passed in the launching intent; this, not the text field, is what submit validates
	 * and sends.
	 */
	String aadharCardNumber;

	/**
	 * Allocates the fixed image and template buffers once, so every capture reuses them, and
	 * starts disconnected (deviceStatus -1) with no request mode set.
	 */
	public AadharCardActivity() {
		this.imageBuffer = new byte[308278];
		this.templateBuffer = new byte[512];
		this.deviceStatus = -1;
		this.captureBusy = 0;
		this.captureAttempts = 0;
		this.requestMode = 0;
	}
	
	/**
	 * Returns true when the active network is connected or connecting; a missing network, or any
	 * exception from the lookup, gives false.
	 */
	public static boolean isNetworkAvailable(Context _con) {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) _con.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				status = true;
			} else {
				status = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return status;
	}

    /**
     * Opens interface 0 of the chosen scanner only if a device was picked and permission is
     * already held; otherwise it returns silently and waits for the permission broadcast to call
     * it again.
     */
    private void openUsbDevice() {
        String connectionStatus;
        if (null == this.usbDevice) {
            return ;
        }
        UsbInterface usbInterface = this.usbDevice.getInterface(0);
        if (!usbManager.hasPermission(this.usbDevice))
            return ;
        this.usbConnection = this.usbManager.openDevice(this.usbDevice);
        // A descriptor of -1 marks a failed open; the status is only logged and the method
        // continues.
        if ((-1 == this.usbConnection.getFileDescriptor()))
            connectionStatus = "Fails to open DeviceConnection";
        else {
            connectionStatus = new StringBuilder().append("Opened DeviceConnection").append(Integer.toString(usbConnection.getFileDescriptor())).toString();
        }
        Log.d("FM220", connectionStatus);
        // The interface is released and then claimed with force, so the app gets it even if the
        // kernel driver had it; claim results are only logged.
        Log.d("USB", this.usbConnection.releaseInterface(usbInterface) ? "Released OK" : "Released fails");
        Log.d("USB", this.usbConnection.claimInterface(usbInterface, true) ? "Claim OK" : "Claim fails");
        statusText.setText("FM 220 scan device available.");
        connectButton.setEnabled(true);
        // Simulates a connect click so the capture driver starts without user action once the USB
        // connection exists.
        connectButton.performClick();
    }

    /**
     * Binds the capture driver to the open USB descriptor; a result of 0 sets deviceStatus 0 and
     * returns true, anything else or an exception leaves deviceStatus -1 and returns false.
     */
    private boolean connectScanner() {
        boolean returnStatus = false;

        try {
            if (this.usbConnection == null) {
                this.deviceStatus = -1;
                statusText.setText("FM 220 scan device not found.");
            } else {
                // A descriptor of -1 means the earlier open failed, so the device is opened again
                // before handing the descriptor to the driver.
                if (this.usbConnection.getFileDescriptor() == -1) {
                    openUsbDevice();
                    this.deviceStatus = tstlib.FP_ConnectCaptureDriver(this.usbConnection.getFileDescriptor());
                    if (this.deviceStatus == 0) {
                        returnStatus = true;
                        statusText.setText("Device ready for scan.");
                    } else {
                        returnStatus = false;
                        this.deviceStatus = -1;
                        statusText.setText("Device connect failed");
                    }

                } else {
                    this.deviceStatus = tstlib.FP_ConnectCaptureDriver(this.usbConnection.getFileDescriptor());
                    if (this.deviceStatus == 0) {
                        returnStatus = true;
                        statusText.setText("Device ready for scan.");
                    } else {
                        returnStatus = false;
                        this.deviceStatus = -1;
                        statusText.setText("Device connect failed");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusText.setText("Device connect error");
            this.deviceStatus = -1;
        }

        return returnStatus;

    }

    /**
     * Closes the USB connection before stopping the driver and marks the device disconnected; it
     * needs a non-null connection, which onDestroy checks first.
     */
    private void disconnectScanner() {
        this.usbConnection.close();
        tstlib.FP_DisconnectCaptureDriver();
        this.deviceStatus = -1;
    }

    /**
     * Reads 16 bytes from the driver and decodes them as UTF-8; without a connection it returns
     * "--", which the serial button shows as is.
     */
    private String readSerialNumber() {
        String serialName = "--";
        byte[] serialNumberBuffer = new byte[16];
        if (this.deviceStatus == 0) {
            tstlib.FP_GetSerialNumber(serialNumberBuffer);
            try {
                serialName = new String(serialNumberBuffer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                this.deviceStatus = -1;
            }

        }

        return serialName;
    }

    /**
     * Refuses to capture unless connected, resetting the driver and status in that case; otherwise
     * it creates a fresh handler on the main looper before starting the thread, because the thread
     * posts to messageHandler right away.
     */
    private void startCapture() {
        try {
            if (this.deviceStatus != 0) {
                statusText.setText("Please connect FM 220 scan device.");
                statusText.postInvalidate();
                tstlib.FP_DisconnectCaptureDriver();
                this.deviceStatus = -1;
                return;
            }
            this.messageHandler = new FingerStatusHandler(Looper.getMainLooper());
            CaptureThread captureThread = new CaptureThread();
            captureThread.start();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the document counts in a custom dialog; only its agree button ticks the terms box,
     * which is the only way the box becomes checked.
     */
    private void showTermsDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.aadhar_dialog);

        TextView applicationLink = (TextView)dialog.findViewById(R.id.tv_application_form);
        applicationLink.setText("LoanHub Application Form : "+applicationForm);
        TextView addressProofLink = (TextView)dialog.findViewById(R.id.tv_address_proof);
        addressProofLink.setText("Salary Proof : "+salaryProof);
        TextView idLink = (TextView)dialog.findViewById(R.id.tv_id_proof);
        idLink.setText("Id Proof : "+idProof);
        TextView salaryLink = (TextView)dialog.findViewById(R.id.tv_salary_slip);
        salaryLink.setText("Address Proof : "+addressProof);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_iagree);
        // if button is clicked, accept the terms and close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termsCheckBox.setChecked(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * GETs the document counts for the lead with user id, token and app version headers; the reply
     * is handled in onResponse under requestMode 1, and exceptions while building the request are
     * swallowed.
     */
    private void fetchDocumentCount(){
        try{

            // Set before the request is queued so the reply is parsed as document counts.
            requestMode = 1;
            progressDialog.show();

            SslTrustManager.configureSsl();
            String url = RetrofitClient.getBaseUrl() + "api/document-count/customerleadId/"+customerLeadId;

            ApiJsonRequest apiJsonRequest = new ApiJsonRequest(Request.Method.GET, url, null, this, this){
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", String.valueOf(session.getUserId()));
                    params.put("access_token", session.getDealerToken());
                    params.put("android_version", VersionInfo.version);
                    return params;
                }
            };

            // 30 second timeout, one retry, backoff multiplier 1.0, so the retry also waits 30
            // seconds.
            apiJsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            requestQueue.add(apiJsonRequest);

        }catch (Exception e){

        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed whichever request failed; the user only gets a generic message.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        Log.e("error", ""+error.toString());
        Toast.makeText(AadharCardActivity.this, "Something went wrong. Please try again.",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        try{

            JSONObject jsonResponse = new JSONObject(response.toString());
            // Every reply must have a status field; a missing field throws and is caught below,
            // leaving the UI unchanged apart from the dismissed dialog.
            if(jsonResponse.getString("status").equalsIgnoreCase("success")){

                // Mode 1 is the document-count reply; all four document fields must be present in
                // documentInfo or the exception skips the rest.
                if(requestMode == 1){

                    jsonResponse.getString("message");
                    JSONObject documentInfo = jsonResponse.getJSONObject("documentInfo");

                    applicationForm = documentInfo.getString("application_form");
                    addressProof = documentInfo.getString("address_proof");
                    idProof = documentInfo.getString("id_proof");
                    salaryProof = documentInfo.getString("salary_slip");

                }else{
                    Toast.makeText(getBaseContext(), jsonResponse.getString("message"), Toast.LENGTH_SHORT).show();
                    // Setting the static flag on ApplicationDetailsActivity before finishing tells
                    // that screen the verification went through.
                    if(fromDetail){
                    	ApplicationDetailsActivity.isVerified = true;
                        finish();
                    }else{
                        // FLAG_ACTIVITY_CLEAR_TOP removes screens above an existing loan option
                        // screen in the back stack.
                        Intent intent = new Intent(getBaseContext(),EMILoanOptionActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }else{
                // A non-success status shows the server's message and keeps the user here.
                Toast.makeText(AadharCardActivity.this, jsonResponse.getString("message").toString(),
                        Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){
        	e.printStackTrace();
        }
    }

    /**
     * Posts the dealer code, lead id, number and encoded template as JSON; the reply reaches
     * onResponse with requestMode 0, and exceptions are only printed.
     */
    public void submitApplication(){
        try{

            requestMode = 0;
            progressDialog.show();

            ImageEncoder imageEncoder = new ImageEncoder();
            // fingerTemplate is the Base64 string made by the capture thread; it goes through
            // ImageEncoder and bytesToString before being sent as image_string.
            byte[] imageBytes = imageEncoder.encode(fingerTemplate);
            String base64String = ImageEncoder.bytesToString(imageBytes);

            JSONObject postParams = new JSONObject();
            // Dealer code and lead id are read again from the shared PreferenceStore instance
            // instead of the values cached in onCreate.
            postParams.put("dealer_code", PreferenceStore.getInstance(this).getDealerCode());
            postParams.put("customer_lead_id", String.valueOf(PreferenceStore.getInstance(this).getLeadId()));
            postParams.put("aadhar_number", aadharNumber);
            postParams.put("image_string", base64String);

            SslTrustManager.configureSsl();
            ApiJsonRequest apiJsonRequest = new ApiJsonRequest(Request.Method.POST, RetrofitClient.getBaseUrl() + "api/submit_application", postParams, this, this) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", String.valueOf(session.getUserId()));
                    params.put("access_token", session.getDealerToken());
                    params.put("android_version", VersionInfo.version);
                    return params;
                }
            };

            // 60 second timeout with one retry at the same timeout.
            apiJsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(apiJsonRequest);

        }catch (Exception e){
        	e.printStackTrace();
        }
    }

    /**
     * Wires the screen in order: network and session setup, the document-count request, scanner
     * library setup, the USB receiver and device scan, then the button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_card);

		fromDetail = getIntent().getBooleanExtra("comeFromDetail", false);
		aadharCardNumber = getIntent().getStringExtra("aadharCardNumber");

        requestQueue = CoreApplication.requestQueue;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        session = new PreferenceStore(this);
        dealerCode = session.getDealerCode();
        customerLeadId = String.valueOf(session.getLeadId());

        cancelButton = (Button)findViewById(R.id.btn_cancel);
        submitButton = (Button)findViewById(R.id.btn_submit);

        appContext = getApplicationContext();

        if(isNetworkAvailable(getApplicationContext())){
            fetchDocumentCount();
        }else{
            Toast.makeText(this, "No internet connectivity.", Toast.LENGTH_SHORT).show();
        }

        // The scanner library is pointed at the app's lib folder under its data directory and
        // initialised before any tstlib call below.
        tstlib.SetFPLibraryPath(appContext.getFilesDir().getParentFile().getPath() + "/lib/");
        tstlib.InitialSDK();
        this.statusText = ((TextView)  findViewById(R.id.txt_deviceInfo));
        this.connectButton = ((Button)  findViewById(R.id.btnConnect));
        this.serialButton = ((Button)  findViewById(R.id.btnSerialNo));
        this.captureButton = ((Button)  findViewById(R.id.btnCapture));
        this.disconnectButton = ((Button)  findViewById(R.id.btnDisconnect));

        this.fingerImageView = ((ImageView)  findViewById(R.id.scanImage));
        this.termsCheckBox = ((CheckBox)  findViewById(R.id.chk_terms));

        this.statusText.setText("Waiting..");

        usbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);
        // Request code 0 and no flags; UsbManager fills in the device and grant result when it
        // broadcasts the answer to this intent.
        permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter intentFilter = new IntentFilter(ACTION_USB_PERMISSION);
        intentFilter.addAction(ACTION_USB_PERMISSION);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        registerReceiver(usbReceiver, intentFilter);

        // Picks the first device whose product and vendor ids match one of the three accepted
        // pairs and asks for permission; the answer arrives later in usbReceiver.
        Iterator<UsbDevice> deviceIterator = usbManager.getDeviceList().values().iterator();
        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();

            int productId = usbDevice.getProductId();
            int vendorId = usbDevice.getVendorId();
            if (productId == 0x8220 && vendorId == 0x0bca || (productId == 0x8220 && vendorId == 0x0b39) || (productId == 0x8210 && vendorId == 0x0b39)) {
                this.statusText.setText("fm220 found");
                this.usbDevice = usbDevice;
                usbManager.requestPermission(this.usbDevice, permissionIntent);
                break;
            }

        }
        // No USB connection is open yet at this point, so this click makes connectScanner report
        // the device missing; the permission broadcast later opens the device and clicks again.
        if (usbDevice == null) {
            this.statusText.setText("FM 220 scan device not found. Please connect.");
        } else {
            connectButton.setEnabled(true);
            connectButton.performClick();
        }

        // Ticking the box is undone at once and the terms dialog is shown instead; unticking is
        // left as is.
        termsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(termsCheckBox.isChecked()){
                    termsCheckBox.setChecked(false);
                    showTermsDialog();
                }
            }
        });

        // Enables serial, capture and disconnect only while the driver is connected, and connect
        // only while it is not.
        this.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectScanner()) {
                    connectButton.setEnabled(false);
                    serialButton.setEnabled(true);
                    captureButton.setEnabled(true);
                    disconnectButton.setEnabled(true);
                } else {
                    connectButton.setEnabled(true);
                    serialButton.setEnabled(false);
                    captureButton.setEnabled(false);
                    disconnectButton.setEnabled(false);
                }

            }
        });

        // Disconnect button action
        this.disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectScanner();
                connectButton.setEnabled(true);
                serialButton.setEnabled(false);
                captureButton.setEnabled(false);
                disconnectButton.setEnabled(false);
            }
        });

        serialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serial = readSerialNumber();
                statusText.setText(serial);
            }
        });

        // All buttons are disabled during capture; the handler re-enables them on MSG_SUCCESS or
        // MSG_FAILURE.
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceStatus == 0) {
                    connectButton.setEnabled(false);
                    serialButton.setEnabled(false);
                    captureButton.setEnabled(false);
                    disconnectButton.setEnabled(false);
                    statusText.setText("Capturing..");
                    startCapture();
                } else {
                    statusText.setText("Please connect FM220.");
                }
            }
        });

        // Aadhar number entry
        aadharentry = (TextView)findViewById(R.id.editTextAadhar);
        // Prefills the text field from the session when a stored number exists.
        String aadharCredential = session.getAadharNumber();
        if(aadharCredential.length() > 0){
            aadharentry.setText(aadharCredential);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

				// The number is taken from the launching intent, so text typed in the field is not
				// what gets checked.
				aadharNumber = aadharCardNumber;

                // Order of checks: exactly 12 characters, then a captured template, then ticked
                // terms, then network; each failure shows its own toast and sends nothing.
                if(aadharNumber != null && !aadharNumber.isEmpty() && aadharNumber.length() == 12){

                    if(fingerTemplate == null){
                        Toast.makeText(AadharCardActivity.this, "Please capture finger image.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(!termsCheckBox.isChecked()){
                        Toast.makeText(AadharCardActivity.this, "Please accept terms and condition.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if(isNetworkAvailable(getApplicationContext())){
                        submitApplication();
                    }else{
                        Toast.makeText(AadharCardActivity.this, "No internet connectivity.", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(AadharCardActivity.this, "Please enter valid aadhar number.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Handles the detach and permission broadcasts registered in onCreate; both accept only the
     * same three product and vendor id pairs used by the device scan.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                int productId = usbDevice.getProductId();
                int vendorId = usbDevice.getVendorId();
                if (productId == 0x8220 && vendorId == 0x0bca || (productId == 0x8220 && vendorId == 0x0b39) || (productId == 0x8210 && vendorId == 0x0b39)){
                    // The driver is stopped only if it was connected, but the status and buttons
                    // are reset on every matching detach.
                    if (deviceStatus == 0) {
                        tstlib.FP_DisconnectCaptureDriver();
                    }
                    deviceStatus = -1;
                    statusText.setText("FM 220 scan device disconnected.");
                    connectButton.setEnabled(true);
                    captureButton.setEnabled(false);
                    disconnectButton.setEnabled(false);
                    serialButton.setEnabled(false);

                }
            }

            // Opens the device only when permission was granted for a matching device;
            // openUsbDevice then clicks connect.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)){
                        if(usbDevice != null){
                            int productId = usbDevice.getProductId();
                            int vendorId = usbDevice.getVendorId();
                            if (productId == 0x8220 && vendorId == 0x0bca || (productId == 0x8220 && vendorId == 0x0b39) || (productId == 0x8210 && vendorId == 0x0b39)) {
                                statusText.setText("FM 220 scan device found.");
                                openUsbDevice();

                            }
                        }
                    } else {
                        statusText.setText("FM 220 scan device found but permission denied.");

                    }

                }
            }
        }
    };

    /**
     * The receiver is unregistered before the driver is stopped, so no late USB broadcast reaches
     * a closing activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(usbReceiver);
        if (usbConnection != null) {
            disconnectScanner();
        }
        super.onDestroy();
    }

    /**
     * Handles attach intents delivered to the running activity; permission is requested, and if it
     * is not yet held openUsbDevice returns at once and the permission broadcast opens the device
     * later.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice != null) {

                int productId = usbDevice.getProductId();
                int vendorId = usbDevice.getVendorId();
                if (productId == 0x8220 && vendorId == 0x0bca || (productId == 0x8220 && vendorId == 0x0b39) || (productId == 0x8210 && vendorId == 0x0b39)) {
                    statusText.setText("FM 220 scan device found.");
                    this.usbDevice = usbDevice;
                    usbManager.requestPermission(this.usbDevice, permissionIntent);
                    statusText.setText("FM 220 scan device found.");
                    openUsbDevice();
                }
            } else {
                statusText.setText("FM 220 scan device found.");
            }
        }
    }

    /**
     * Runs on the main looper so the capture thread's codes can update views; fixed codes drive
     * the buttons and status, others are decoded as finger hints.
     */
    private class FingerStatusHandler extends Handler {
        private FingerStatusHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            String statusMessage = "";
            super.handleMessage(message);
            switch (message.what) {
                case MSG_START: {
                    statusText.setText("Place Finger.");
                    break;
                }
                case MSG_SUCCESS: {
                    captureButton.setEnabled(true);
                    serialButton.setEnabled(true);
                    disconnectButton.setEnabled(true);
                    statusText.setText("Capture success.");
                    break;
                }
                case MSG_FAILURE: {
                    if (deviceStatus == 0) {
                        captureButton.setEnabled(true);
                        serialButton.setEnabled(true);
                        disconnectButton.setEnabled(true);
                        statusText.setText("Capture failed.");
                    } else {
                        captureButton.setEnabled(false);
                        serialButton.setEnabled(false);
                        disconnectButton.setEnabled(false);
                        connectButton.setEnabled(true);
                        statusText.setText("Pleas check scan device");
                    }
                    break;
                }
                // Starts a background read of the current frame; CaptureThread waits on
                // captureBusy until that read finishes.
                case MSG_IMAGE_READY: {
                    CaptureTask captureTask = new CaptureTask();
                    captureTask.execute(new String[]{""});
                    break;
                }
                default: {
                    statusMessage = "";
                    // Worked example: code 0x0520 masks to 0x0500, giving the top-left hint, and
                    // to 0x0020, appending press lightly; a code matching neither switch clears
                    // the status text.
                    int moveStatus = message.what & MASK_MOVE;
                    switch (moveStatus) {
                        case MOVE_UP: {
                            statusMessage = "Move UP..  Too down";
                            break;
                        }
                        case MOVE_DOWN: {
                            statusMessage = "Move down..  Too Up";
                            break;
                        }
                        case MOVE_LEFT: {
                            statusMessage = "Move finger to Left";
                            break;
                        }
                        case MOVE_RIGHT: {
                            statusMessage = "Move Finger to Right";
                            break;
                        }
                        case MOVE_TOP_LEFT: {
                            statusMessage = "Move finger to Top-Left";
                            break;
                        }
                        case MOVE_TOP_RIGHT: {
                            statusMessage = "Move Finger to Top-Right";
                            break;
                        }
                        case MOVE_BOTTOM_LEFT: {
                            statusMessage = "Move finger to Bottom-Left";
                            break;
                        }
                        case MOVE_BOTTOM_RIGHT: {
                            statusMessage = "Move Finger to Bottom-Right";
                            break;
                        }
                        case PLACE_FINGER: {
                            statusMessage = "Please place Finger";
                            break;
                        }
                    }

                    int pressureLevel = message.what & MASK_PRESSURE;
                    switch (pressureLevel) {

                        case PRESS_LIGHTLY: {
                            statusMessage = statusMessage + " \n Press Lightly or wipe finger";
                            break;
                        }
                        case PRESS_HARD_MOIST: {
                            statusMessage = statusMessage + " \n Press Hard or Moist finger";
                            break;
                        }
                        case PRESS_HARD: {
                            statusMessage = statusMessage + " \n Press Hard ";
                            break;
                        }
                        case CLEAN_FINGER: {
                            statusMessage = statusMessage + " \n Clean Finger ";
                            break;
                        }

                    }

                    statusText.setText(statusMessage);
                    break;
                }
            }
        }
    }

    /**
     * Reads one frame from the scanner into a bitmap off the main thread, then shows it on the
     * main thread and clears captureBusy so the capture loop can go on.
     */
    private class CaptureTask extends AsyncTask {
        private Bitmap bitmap;

        private CaptureTask() {
            bitmap = null;
        }

        /**
         * Any params are ignored; execute is called with a dummy array only to start the task.
         */
        protected Object doInBackground(Object[] params) {
            return runCapture();
        }

        private String runCapture() {
            captureImageBuffer();
            publishProgress(new Void[0]);
            return null;
        }

        protected void onPostExecute(Object result) {
            showCapturedImage();
        }

        protected void onProgressUpdate(Object[] values) {
            updateImageView((Void[]) values);
        }

        private void updateImageView(Void... unusedValues) {
            super.onProgressUpdate(unusedValues);
            fingerImageView.postInvalidate();
        }

        /**
         * Shows the decoded bitmap if decoding produced one, then drops the reference so the next
         * frame starts empty.
         */
        private void showCapturedImage() {
            if (bitmap != null) {
                if (statusText.getText() != "Failure.") {
                    fingerImageView.setImageBitmap(bitmap);
                }
                bitmap = null;
            }
            System.gc();
        }

        /**
         * captureBusy is cleared on success and on exception alike, so the capture thread never
         * waits forever on a failed read.
         */
        private void captureImageBuffer() {
            try {
                captureBusy = 1;
                tstlib.FP_GetImageBuffer(imageBuffer);
                bitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
                captureBusy = 0;
            } catch (Exception e) {
                captureBusy = 0;
            }

        }
    }

    /**
     * Calls FP_Capture repeatedly, shows each frame and forwards each status to the handler, then
     * extracts and stores the template if the final capture succeeded.
     */
    private class CaptureThread extends Thread {

        public void run() {
            super.run();
            // The attempt counter restarts for every capture started, while deviceStatus stays
            // shared with the UI.
            captureAttempts = 0;
            System.gc();
            Message message = new Message();
            message.what = MSG_START;
            messageHandler.sendMessage(message);
            // Counts successful captures in a row; the loop ends on the third success in a row,
            // since the break needs retryCount to be at least 2 before that capture.
            int retryCount = 0;
            for (;;) {
                captureResult = tstlib.FP_Capture();
                if (captureResult == 0) {
                    if (retryCount >= 2) {
                        break;
                    }
                }
                // captureBusy is set before the message is sent, so the wait loop below cannot
                // pass before CaptureTask has read the frame.
                message = new Message();
                message.what = MSG_IMAGE_READY;
                captureBusy = 1; // busy until the image task has read the buffer
                messageHandler.sendMessage(message);
                // Passes with attempts 0 to 30 continue; the pass after attempt 31 leaves the
                // loop, as does result -2 or a lost connection.
                if (captureAttempts <= 30) {
                    captureAttempts += 1;
                    if ((captureResult != -2)
                            && (deviceStatus == 0)){
                        // keep capturing
                    } else {
                        break;
                    }
                } else {
                    break;
                }


                // The raw result is forwarded so the handler can show movement and pressure hints;
                // a result of 0 matches no case.
                message = new Message();
                message.what = captureResult;
                messageHandler.sendMessage(message);
                // Busy-waits in 1 ms sleeps until CaptureTask clears captureBusy, keeping
                // imageBuffer untouched while it is being decoded.
                for (; captureBusy == 1; ) {
                    try {
                        Thread.sleep(1L);
                    } catch (InterruptedException e) {
                    }

                }
                // successful captures are counted in a row; any other status starts the count again
                if (captureResult == 0) {
                    retryCount += 1;
                } else {
                    retryCount = 0;
                }
            }
            // captureResult still holds the last FP_Capture result here, so only a loop ended by a
            // successful capture goes on to template extraction.
            if (captureResult == 0) {
                captureResult = tstlib.FP_GetTemplate(templateBuffer); // Get template of the captured finger.
                if (captureResult != 0) {
                    messageHandler.sendEmptyMessage(MSG_FAILURE);
                    return;
                }
                // Bytes 10 and 11 give the template length, high byte first; with byte 10 = 1 and
                // byte 11 = (byte)0x80, the low part is 256 - 128 = 128 and the length is 256 +
                // 128 = 384.
                int highByte = templateBuffer[10];
                int templateLength = templateBuffer[11] < 0 ? 256 + templateBuffer[11] : templateBuffer[11];
                templateLength = highByte * 256 + (highByte < 0 ? templateLength + 256 : templateLength);
                byte[] template = new byte[templateLength];
                System.arraycopy(templateBuffer, 0, template, 0, templateLength);
                // The template is stored as Base64 in fingerTemplate, which submit requires before
                // sending.
                String finger_template=Base64.encodeToString(template,Base64.DEFAULT);
                tstlib.FP_GetNFIQ();
                fingerTemplate = finger_template;
                message = new Message();
                message.what = MSG_SUCCESS;
                messageHandler.sendMessage(message);

                // A final image-ready message after success refreshes the preview with the last
                // frame.
                message = new Message();
                message.what = MSG_IMAGE_READY;
            } else {
                message = new Message();
                message.what = MSG_FAILURE;
            }
            // Sends either that last image-ready message or MSG_FAILURE, which re-enables the
            // buttons that match the current connection state.
            messageHandler.sendMessage(message);
            System.gc();
        }
    }

};
