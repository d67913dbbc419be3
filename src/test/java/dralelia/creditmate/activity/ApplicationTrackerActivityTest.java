/*
 * Exercises the dealer's application tracker: paging, text and amount search, server-side area and
 * status filters, the filter that a home-screen count opens, and the actions a row offers. setUp
 * signs in and waits until the adapter exists, that is, until the first page has been received.
 * shownNames forces a measure and layout of the RecyclerView so its rows are bound, then reads
 * each row's customer name; tests compare those lists after idling for the item count they expect.
 * Row actions are checked through the intents they start, which are then used to build the next
 * activity and follow the flow across screens.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dralelia.creditmate.R;
import dralelia.creditmate.TestBackend;
import dralelia.creditmate.utils.ApplicantInfo;
import dralelia.creditmate.utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTrackerActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private ApplicationTrackerActivity activity;

    @Before
    public void setUp() throws Exception {
        backend.signIn(RuntimeEnvironment.getApplication(), "DL001");
        activity = Robolectric.buildActivity(ApplicationTrackerActivity.class).setup().get();
        // The adapter field stays null until the first server response has been handled, so it
        // marks the end of loading.
        TestBackend.idleUntil(() -> activity.adapter != null);
    }

    private List<String> shownNames() {
        RecyclerView list = activity.findViewById(R.id.rv_application_tracker);
        // The list is not laid out on its own in this environment, so without measure and layout
        // it has no children; a 5000-pixel height leaves room to bind every row of a page.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_list_customer_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheDealersApplicationsAndTheSearchNarrowsThem() {
        // The first page shows three rows and the pagination bar; the next arrow then loads page
        // two with its two rows, and the previous arrow returns to three.
        assertEquals(List.of("Farah Khan", "Arjun Rao", "Meena Shah"), shownNames());
        assertEquals(View.VISIBLE, activity.llPaginationLayout.getVisibility());
        activity.ivNextButton.performClick();
        TestBackend.idleUntil(() -> activity.page == 2 && activity.adapter.getItemCount() == 2);
        assertEquals(List.of("Ravi Kumar", "Pooja Sharma"), shownNames());
        activity.ivPreviousButton.performClick();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 3);

        ((EditText) activity.findViewById(R.id.et_search_application)).setText("arjun");
        // A lowercase query still matches a capitalised name, so the search ignores case.
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals(List.of("Arjun Rao"), shownNames());
        ((EditText) activity.findViewById(R.id.et_search_amount)).setText("72000");
        // Name and amount searches combine: the amount 72000 together with the name query leaves
        // no row.
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 0);
        ((EditText) activity.findViewById(R.id.et_search_application)).setText("");
        // With the name query cleared only the amount search applies, and it matches a different
        // row, so each search narrows on its own.
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals(List.of("Meena Shah"), shownNames());
    }

    @Test
    public void areaAndStatusFiltersAskTheServerAndClearRestoresAll() {
        activity.ivFilterAreaStatus.performClick();
        assertEquals(View.VISIBLE, activity.llFilterLayout.getVisibility());
        // Positions are looked up with indexOf on the activity's own label lists, so the test does
        // not depend on the order of the spinner entries.
        activity.spinnerAreaList.setSelection(activity.areas.indexOf("Andheri"));
        activity.spinnerStatusList.setSelection(activity.statuses.indexOf("Disbursed"));
        // statusPosition is updated by the spinner listener, which runs later than setSelection; a
        // value above 0 shows the selection took effect, 0 being the unfiltered entry that clear
        // restores.
        TestBackend.idleUntil(() -> activity.statusPosition > 0);
        activity.btnSearchFilter.performClick();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals(List.of("Arjun Rao"), shownNames());
        // A filtered result is shown without the pagination bar.
        assertEquals(View.GONE, activity.llPaginationLayout.getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_application_tracker);
        // The expected date is built from the current month at run time, so the assertion does not
        // depend on when the test runs.
        assertEquals("Disbursed Date: " + java.time.YearMonth.now().atDay(1),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_list_disbursed_date)).getText().toString());

        activity.findViewById(R.id.btn_clear_filter).performClick();
        TestBackend.idleUntil(() -> activity.adapter.getItemCount() == 3);
        assertEquals(0, activity.spinnerStatusList.getSelectedItemPosition());
    }

    @Test
    public void aHomeScreenCountOpensTheListFilteredByItsStatus() {
        // The count passes a lowercase status, which the screen matches to the spinner's Disbursed
        // label and uses for its first request.
        Intent fromCount = new Intent(RuntimeEnvironment.getApplication(), ApplicationTrackerActivity.class)
                .putExtra("STATUS_FILTER", "disbursed");
        ApplicationTrackerActivity filtered = Robolectric.buildActivity(ApplicationTrackerActivity.class, fromCount).setup().get();
        TestBackend.idleUntil(() -> filtered.adapter != null);
        assertEquals("Disbursed", filtered.spinnerStatusList.getSelectedItem());
        // Reassigned so shownNames reads the filtered screen instead of the one setUp built.
        activity = filtered;
        assertEquals(List.of("Arjun Rao", "Pooja Sharma"), shownNames());
    }

    @Test
    public void aRowsApplicationFormLoadsThatApplicationsLead() {
        // Called only for its layout side effect, so the rows exist before one is clicked.
        shownNames();
        RecyclerView list = activity.findViewById(R.id.rv_application_tracker);
        // Tapping the third row starts the details screen; its ApplicantInfo is then passed to
        // onActionSelected with action 1, which starts the details screen in application-form
        // mode.
        list.getChildAt(2).findViewById(R.id.cl_clickable_layout).performClick();
        ApplicantInfo info = (ApplicantInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ApplicationData");
        activity.onActionSelected(info, "1");
        ApplicationDetailsActivity form = Robolectric.buildActivity(ApplicationDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView summary = form.findViewById(R.id.tv_dealer_name);
        // The applicant summary is filled after a server call, so the test waits for its Name
        // prefix before comparing the whole text.
        TestBackend.idleUntil(() -> summary.getText().toString().startsWith("Name:"));
        assertEquals("Name: Meena Shah \nGender: Female \nDate of Birth: 1985-09-30 \nEmail: meena.shah@mail.example",
                summary.getText().toString());
    }

    @Test
    public void aRowOpensItsApplicationAndItsPdfs() throws Exception {
        shownNames();
        RecyclerView list = activity.findViewById(R.id.rv_application_tracker);
        // each row expands on its own first tap
        list.getChildAt(0).findViewById(R.id.tv_show_more).performClick();
        list.getChildAt(1).findViewById(R.id.tv_show_more).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_extra_info).getVisibility());
        assertEquals("Show Less", ((TextView) list.getChildAt(0).findViewById(R.id.tv_show_more)).getText().toString());
        // Tapping a row body starts ApplicationDetailsActivity with FROM_RCDPD false and also
        // stores that row's lead id in preferences.
        list.getChildAt(1).findViewById(R.id.cl_clickable_layout).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertFalse(details.getBooleanExtra("FROM_RCDPD", true));
        ApplicantInfo info = (ApplicantInfo) details.getSerializableExtra("ApplicationData");
        assertEquals("APP5003", info.getReference2Name());
        assertEquals(5003, (int) PreferenceStore.getInstance(activity).getLeadId());

        // Action 3 opens the PDF viewer with the application's form document URL.
        activity.onActionSelected(info, "3");
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerForApplicationActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("pdf_url").endsWith("api/application_documents/5003/form_20.pdf"));
        // The URL is fetched from the backend and must begin with the PDF file signature, so the
        // link serves a real document and not just a well-formed path.
        try (InputStream in = new URL(pdf.getStringExtra("pdf_url")).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
        PDFViewerForApplicationActivity viewer = Robolectric.buildActivity(PDFViewerForApplicationActivity.class, pdf).setup().get();
        WebView web = viewer.findViewById(R.id.pdf_web_view);
        // The viewer loads the document through an embedded web viewer whose url parameter is the
        // encoded PDF link.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf.getStringExtra("pdf_url")), shadowOf(web).getLastLoadedUrl());
        // The edit button finishes the viewer with result code 123 and passes back the position
        // and document id as strings.
        viewer.findViewById(R.id.btn_edit_document).performClick();
        assertEquals(123, shadowOf(viewer).getResultCode());
        assertEquals("3", shadowOf(viewer).getResultIntent().getStringExtra("position"));
        assertEquals("5003", shadowOf(viewer).getResultIntent().getStringExtra("doc_id"));
    }

    @Test
    public void aSignedPdfLinkReachesTheViewerWhole() {
        // The link carries its own query string with a percent-escaped character; after the viewer
        // encodes it into the url parameter, decoding that parameter must give back the whole
        // link, so nothing is lost at its ampersand or decoded twice.
        String link = "https://storage.example/form_20.pdf?expires=1700000000&signature=ab%2Fcd";
        Intent pdf = new Intent(activity, PDFViewerForApplicationActivity.class).putExtra("pdf_url", link);
        WebView web = Robolectric.buildActivity(PDFViewerForApplicationActivity.class, pdf).setup().get().findViewById(R.id.pdf_web_view);
        assertEquals(link, Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("url"));
    }
}
