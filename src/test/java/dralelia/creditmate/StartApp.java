/*
 * Drives the sign-in path end to end inside a single Robolectric test, on real screens. Each tap
 * is followed by running the main looper until the tapped screen has started its next screen,
 * which is then built from that very intent, so each screen gets the same extras the app passed.
 * The StandInServer answers every request and is stopped in finally.
 */
package dralelia.creditmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, with the stand-in server: opens the launcher screen through the
 * manifest as a tap on the app's icon would, prints what it shows, then signs in as a seed dealer would
 * (-Dcreditmate.dealer=CODE,NAME,MOBILE picks another) and prints each screen on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started by hand rather than as a rule, so stop has to run in finally.
        TestBackend backend = TestBackend.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("dralelia.creditmate");
            Activity first = open(launch);
            // The launcher screen asks for runtime permissions when created, which Robolectric
            // records as a started intent; getNextStartedActivity also removes it, so the later
            // tap finds the screen's own next intent.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(first).getNextStartedActivity().getAction());
            assertTrue(print(first).contains("Dealer code"));

            // The value is split on commas into code, name and mobile in that order, so none of
            // the three may contain a comma.
            String[] dealer = System.getProperty("creditmate.dealer", "DL001,Shree Motors,9876543210").split(",");
            type(first, R.id.et_dealercode, dealer[0]);
            type(first, R.id.et_dealer_name, dealer[1]);
            type(first, R.id.et_dealer_mobile, dealer[2]);
            Activity otp = tapAndFollow(first, R.id.btn_done);
            print(otp);
            // The code is read from the extra the sign-in screen put in the intent it started.
            type(otp, R.id.editText_otp, otp.getIntent().getStringExtra("OTP"));
            Activity home = tapAndFollow(otp, R.id.btn_done);
            // The home screen fills its logins count from a network answer, so it is printed only
            // once that text is non-empty.
            TestBackend.idleUntil(() -> ((TextView) home.findViewById(R.id.tv_logins_count)).getText().length() > 0);
            print(home);
        } finally {
            backend.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component, so the intent must be explicit; setup
        // takes the screen through create, start and resume.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Activity tapAndFollow(Activity screen, int id) throws ClassNotFoundException {
        screen.findViewById(id).performClick();
        // peek rather than get, so the intent is still there to be taken on the next line.
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return open(shadowOf(screen).getNextStartedActivity());
    }

    /** Prints the screen's title and every view that shows text, a hint or a description; returns the print. */
    private static String print(Activity screen) {
        StringBuilder out = new StringBuilder("=== " + screen.getClass().getSimpleName() + " ===\n");
        describe(screen.getWindow().getDecorView(), out);
        System.out.print(out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String shown = "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint: an empty field with the hint Dealer code prints as [Dealer
            // code], which the launcher check can still match.
            shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
        } else if (view.getContentDescription() != null) {
            shown = "(" + view.getContentDescription() + ")";
        }
        if (!shown.isEmpty()) {
            out.append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
        }
        // Children are visited in layout order, depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
