/*
 * Shows a PDF by loading its URL into an embedded web document viewer inside a WebView, keeping a
 * spinner visible until the page finishes. A load error shows a toast and closes the screen. The
 * edit button hands the position and doc_id extras back to the caller with result code 123. The
 * back button closes without setting a result.
 */
package dralelia.creditmate.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import dralelia.creditmate.R;

public class PDFViewerForApplicationActivity extends AppCompatActivity {
    WebView webView;
    Button backButton;
    Button editDocumentButton;
    ProgressBar loader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_activity_layout);
        // pdf_url must be present, since the log line calls toString on it.
        String pdfUrl = getIntent().getStringExtra("pdf_url");
        // position and doc_id are not used here; they are passed back unchanged with the edit
        // result.
        final String position = getIntent().getStringExtra("position");
        final String docId = getIntent().getStringExtra("doc_id");
        Log.e("pdfUrl:",pdfUrl.toString()+"");
        backButton = (Button) findViewById(R.id.btn_back);
        editDocumentButton = (Button) findViewById(R.id.btn_edit_document);
        loader = (ProgressBar)findViewById(R.id.pb_website_loader);
        webView = (WebView) findViewById(R.id.pdf_web_view);
        loader.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(true);
        // Uri.encode escapes the document URL so its own query characters stay inside the url
        // parameter; for example "a.pdf?x=1&y=2" becomes "a.pdf%3Fx%3D1%26y%3D2".
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loader.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loader.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(), "Failed to load. Please try again.", Toast.LENGTH_SHORT).show();
                // Closing here means the caller sees no result from this screen.
                finish();
            }
        });
        editDocumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("position",position);
                intent.putExtra("doc_id",docId);
                // The caller receives code 123 with both extras; the back button returns without
                // any result.
                setResult(123 , intent);
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
