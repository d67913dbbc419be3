package dralelia.creditmate.rcdpdlisting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import dralelia.creditmate.TestBackend;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;

@RunWith(RobolectricTestRunner.class)
public class Form2BUploadFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    private static JsonObject firstCustomer(ApiService api) throws Exception {
        return api.getRcdpdDealers("DL001", "").execute().body().getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("customers").get(0).getAsJsonObject();
    }

    @Test
    public void anUploadedDocumentIsHeldByTheServer() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        CustomerRCDPD customer = new Gson().fromJson(firstCustomer(api), CustomerRCDPD.class);

        // Shown the way ApplicationDetailsActivity shows it for FROM_RCDPD.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Form2BUploadFragment fragment = new Form2BUploadFragment();
        Bundle args = new Bundle();
        args.putParcelable("APPLICATION_DATA", customer);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.llEmptyView.getVisibility());
        assertEquals("Form 2B: Mohan Lal", fragment.tvLfbLabel.getText().toString());

        fragment.fabUploadMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://dralelia.test/form2b_mohan.jpg");
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        TestBackend.idleUntil(() -> fragment.llEmptyView.getVisibility() == View.GONE);

        assertEquals(1, fragment.rvAadharDocs.getAdapter().getItemCount());
        assertEquals("form2b_mohan.jpg", firstCustomer(api).get("documents").getAsString());
    }
}
