/*
 * Hosts Form2BUploadFragment in a bare AppCompatActivity, with DL001's first customer, read from
 * the API, as its APPLICATION_DATA. The test picks an image through the fragment's upload button,
 * returns a content URI holding four known bytes, and waits for the one-item list. A second
 * fragment, built from a fresh API read, must then list the server's copy and open its URL on tap,
 * and that URL must serve the same four bytes.
 */
package dralelia.creditmate.rcdpdlisting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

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
import java.io.InputStream;
import java.net.URL;

import dralelia.creditmate.R;

import dralelia.creditmate.TestBackend;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;

@RunWith(RobolectricTestRunner.class)
public class Form2BUploadFragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Makes a synchronous read of data[0].customers[0]; an empty listing throws rather than
     * returning null. When called again after the upload, it reflects the server's updated record.
     */
    private static JsonObject firstCustomer(ApiService api) throws Exception {
        return api.getRcdpdDealers("DL001", "").execute().body().getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("customers").get(0).getAsJsonObject();
    }

    /** Shown the way ApplicationDetailsActivity shows it for FROM_RCDPD. */
    private static Form2BUploadFragment show(AppCompatActivity host, ApiService api) throws Exception {
        Form2BUploadFragment fragment = new Form2BUploadFragment();
        Bundle args = new Bundle();
        args.putParcelable("APPLICATION_DATA", new Gson().fromJson(firstCustomer(api), CustomerRCDPD.class));
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's views exist on return. replace
        // swaps out any fragment shown earlier.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void anUploadedDocumentIsHeldByTheServer() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Form2BUploadFragment fragment = show(host, api);
        assertEquals(View.VISIBLE, fragment.llEmptyView.getVisibility());
        assertEquals("Form 2B: Mohan Lal", fragment.tvLfbLabel.getText().toString());

        fragment.fabUploadMenu.performClick();
        // Runs any main-looper work the click queued before the picker intent is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A41");
        // The fragment reading this URI gets exactly the bytes 1, 2, 3, 4, which the final check
        // expects back from the server.
        shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        TestBackend.idleUntil(() -> fragment.llEmptyView.getVisibility() == View.GONE);

        assertEquals(1, fragment.rvAadharDocs.getAdapter().getItemCount());
        // Opened again, the list shows the server's photo under a usable name, and a tap opens it.
        Form2BUploadFragment again = show(host, api);
        // measure(0, 0) is UNSPECIFIED in both directions, so the list sizes to its rows. After
        // layout, child 0 is the first row.
        again.rvAadharDocs.measure(0, 0);
        again.rvAadharDocs.layout(0, 0, 1000, 2000);
        View row = again.rvAadharDocs.getChildAt(0);
        // The picked URI's last segment decodes to image:41, yet the row shows image_41.jpg.
        assertEquals("image_41.jpg", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
        row.findViewById(R.id.ll_gallery_layout).performClick();
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened URL is the customer's documents value from a fresh server read, not the local
        // content URI.
        assertEquals(firstCustomer(api).get("documents").getAsString(), view.getDataString());
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }
}
