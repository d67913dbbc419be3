/*
 * Each test gets a server on its own port and a reset copy of the app's process-wide state. JUnit
 * calls before and after around each test, and StartApp gets the same by calling start and stop.
 * signIn writes a signed-in session for tests that begin past the login screens. idleUntil is how
 * callers wait for answers, which arrive as tasks on the main looper.
 */
package dralelia.creditmate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import dralelia.creditmate.activity.CoreApplication;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.server.StandInServer;
import dralelia.creditmate.utils.PreferenceStore;

/**
 * Test harness, used as a rule ({@code @Rule public final TestBackend backend = new TestBackend();}): a fresh
 * stand-in server per test, the app pointed at it, and waiting for its answers.
 */
public final class TestBackend extends ExternalResource {
    /**
     * Public so tests can reach the running server's seed data and dealers.
     */
    public StandInServer server;

    public static TestBackend start() throws Exception {
        TestBackend backend = new TestBackend();
        backend.before();
        return backend;
    }

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port, so the base URL is read back from the server.
        server = StandInServer.start(0);
        // Set after the server starts, since the URL includes the port it was given.
        System.setProperty("creditmate.api", server.baseUrl());
        // The platform creates the manifest's content providers (Picasso's among them) when the app starts;
        // Robolectric creates one on its first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("dralelia.creditmate.com.squareup.picasso").close();
        // Each test is a fresh start of the app: its process-wide preference store starts empty too.
        Field instance = PreferenceStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null drops any store a previous test left behind.
        instance.set(null, null);
        // and so does ButterKnife's click debounce (a test may end before its re-enable runs).
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Override
    protected void after() {
        // No answer may reach the next test: a Volley request still on its way is dropped, and Retrofit's calls
        // are let finish, their callbacks run here.
        if (CoreApplication.requestQueue != null) CoreApplication.requestQueue.cancelAll(request -> true);
        // The cast needs Retrofit's call factory to be an OkHttpClient; its dispatcher counts the
        // calls still running.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        // Waiting also runs the main looper, so these calls' callbacks run now rather than during
        // the next test.
        idleUntil(() -> calls.runningCallsCount() == 0);
        // The server stops last, once no call can still reach it.
        server.stop();
    }

    public void stop() {
        // Same teardown as the rule, for callers that used start.
        after();
    }

    /** Stores a signed-in session for the seed dealer with this code and the login answer's settings, as OTPActivity does. */
    public JsonObject signIn(Context context, String dealerCode) {
        // byCode must find the dealer; with an unknown code dealer is null and the next line
        // throws.
        JsonObject dealer = server.dealers.byCode(dealerCode);
        PreferenceStore store = new PreferenceStore(context);
        store.setDealerCode(dealer.get("dealer_code").getAsString());
        store.setUserName(dealer.get("dealer_name").getAsString());
        store.setProfileId(dealer.get("profile").getAsInt());
        store.setAreaId(server.dealers.areaId(dealer));
        store.setUserId(dealer.get("user_id").getAsInt());
        store.setDealerToken(server.dealers.issueToken(dealer));
        JsonObject settings = server.seed.getAsJsonObject("settings");
        store.setInsuranceAmount(settings.get("insurance_amount").getAsString());
        store.setMultiplier(settings.get("multiplier").getAsString());
        store.setMaxSalaryMultiplier(settings.get("max_salary_multiplier").getAsString());
        JsonObject loan = server.seed.getAsJsonObject("loan_settings");
        store.setLoanInterestRate(loan.get("loan_interest_rate").getAsString());
        store.setMaxThresDepoAmount(loan.get("max_thres_depo_amount").getAsString());
        store.setCommissionPercentage(loan.get("commission_percentage").getAsString());
        // toString keeps these as JSON text, nested objects and arrays included, while the values
        // above use getAsString, which gives a primitive's bare value.
        store.setOldBike(loan.get("old_bike").toString());
        store.setNewBike(loan.get("new_bike").toString());
        store.setCities(loan.get("cities").toString());
        return dealer;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked before each round, so a condition that never holds fails the test after
            // about 10 s instead of hanging it.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Runs the tasks already posted; the sleep then gives background threads time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One more idle after the condition holds runs anything posted together with the answer
        // that satisfied it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
