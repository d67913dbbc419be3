/*
 * Tests the fingerprint screen with a USB scanner present. setUp signs in dealer DL001, sets lead
 * 5001 and adds a scanner device, already permitted, to Robolectric's USB bus. open builds the
 * screen and sends the permission broadcast it waits for. captureAndAgree takes a capture and
 * accepts the terms dialog. The tests then submit and check the toasts, whether the screen
 * finishes, and ApplicationDetailsActivity.isVerified.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Every test in the class uses ScannerConnection in place of Robolectric's usual shadow for
 * UsbDeviceConnection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AadharCardActivityTest.ScannerConnection.class)
public class AadharCardActivityTest {
    /** The USB connection as a device gives it: releasing an interface not yet claimed fails (the shadow throws). */
    @Implements(UsbDeviceConnection.class)
    public static class ScannerConnection extends ShadowUsbDeviceConnection {
        /**
         * Held per connection: false until claimInterface runs on it.
         */
        private boolean claimed;

        @Implementation
        @Override
        protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
            claimed = true;
            return super.claimInterface(usbInterface, force);
        }

        @Implementation
        @Override
        protected boolean releaseInterface(UsbInterface usbInterface) {
            // Short-circuits: with no claim yet it returns false without reaching the shadow's
            // release.
            return claimed && super.releaseInterface(usbInterface);
        }
    }

    @Rule
    public final TestBackend backend = new TestBackend();
    private UsbDevice scanner;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "DL001");
        PreferenceStore.getInstance(context).setLeadId(5001);
        // the FM220 on the USB bus, as the system would list it (vendor 0x0b39, product 0x8220)
        UsbInterface usbInterface = new UsbInterface(0, 0, "fm220", 255, 0, 0);
        usbInterface.setEndpoints(new Parcelable[0]);
        UsbConfiguration configuration = new UsbConfiguration(1, "fm220", 0, 100);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        // IUsbSerialReader is a hidden platform type, so it is loaded by name and given a null
        // proxy only to fill the constructor's parameter.
        Class<?> reader = Class.forName("android.hardware.usb.IUsbSerialReader");
        // UsbDevice's constructor is hidden, so ReflectionHelpers calls it with the exact
        // parameter types in order: path name, vendor, product, class, subclass, protocol, three
        // strings, the configurations, the serial reader and five flags.
        scanner = ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 0x0b39),
                ClassParameter.from(int.class, 0x8220), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "Startek"),
                ClassParameter.from(String.class, "FM220"), ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}),
                ClassParameter.from(reader, ReflectionHelpers.createNullProxy(reader)),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false));
        // true adds the device with permission already granted.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(scanner, true);
    }

    /** Opens the screen as the consent dialog does, grants the USB permission and waits for the document counts. */
    private AadharCardActivity open(String aadhar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AadharCardActivity.class);
        intent.putExtra("comeFromDetail", true);
        intent.putExtra("aadharCardNumber", aadhar);
        AadharCardActivity activity = Robolectric.buildActivity(AadharCardActivity.class, intent).setup().get();
        // The screen hears of the grant through this broadcast, which carries the device and the
        // granted flag.
        Intent granted = new Intent("com.ACPL.FM220_Sample.USB_PERMISSION");
        granted.putExtra(UsbManager.EXTRA_DEVICE, scanner);
        granted.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
        activity.sendBroadcast(granted);
        // applicationForm is set once the document counts arrive from the server; the terms dialog
        // shows them.
        TestBackend.idleUntil(() -> activity.applicationForm != null);
        assertEquals("Device ready for scan.", status(activity));
        return activity;
    }

    private static String status(AadharCardActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_deviceInfo)).getText().toString();
    }

    private static void captureAndAgree(AadharCardActivity activity) {
        activity.findViewById(R.id.btnCapture).performClick();
        // Waits until the template is held and the status line reads Capture success.
        TestBackend.idleUntil(() -> activity.fingerTemplate != null && status(activity).equals("Capture success."));
        activity.findViewById(R.id.chk_terms).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals("Id Proof : 1", ((TextView) terms.findViewById(R.id.tv_id_proof)).getText().toString());
        assertEquals("Address Proof : 2", ((TextView) terms.findViewById(R.id.tv_salary_slip)).getText().toString());
        terms.findViewById(R.id.btn_iagree).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.chk_terms)).isChecked());
    }

    @Test
    public void submissionWithNumberCaptureAndTermsIsAccepted() {
        AadharCardActivity activity = open("234567890123");
        // The serial number button writes the device serial into the status line.
        activity.findViewById(R.id.btnSerialNo).performClick();
        assertTrue(status(activity).startsWith("FM220-"));
        captureAndAgree(activity);
        // Cleared first, so the last assertion shows that this submission set it.
        ApplicationDetailsActivity.isVerified = false;
        activity.findViewById(R.id.btn_submit).performClick();
        // A successful submission closes the screen, so waiting on isFinishing covers the server
        // round trip.
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("Application APP5001 submitted.", ShadowToast.getTextOfLatestToast());
        assertTrue(ApplicationDetailsActivity.isVerified);
    }

    @Test
    public void submitNeedsTwelveDigitsACaptureAndTheNumberOnFile() {
        // Three refusals on separate screens: eleven digits and a missing capture are reported at
        // once, with no waiting, while a number different from the one on file passes both checks
        // and is turned down by the server.
        AadharCardActivity shortNumber = open("23456789012");
        shortNumber.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter valid aadhar number.", ShadowToast.getTextOfLatestToast());

        AadharCardActivity noCapture = open("234567890123");
        noCapture.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please capture finger image.", ShadowToast.getTextOfLatestToast());

        AadharCardActivity otherNumber = open("345678901234");
        captureAndAgree(otherNumber);
        otherNumber.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleUntil(() -> "Aadhaar number does not match the application.".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the screen open for another try.
        assertTrue(!otherNumber.isFinishing());
    }
}
