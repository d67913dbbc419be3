/*
 * Shows one RC/DPD customer's Form 2B documents and uploads new ones. onCreateView fills documents
 * from the customer's comma-separated addresses, and toggleBottomSheet opens the system picker for
 * an image. onActivityResult passes the picked URI to upload, which reads the whole file, posts it
 * through uploadForm2B and, on status "200", appends it to documents and redraws the list. The
 * documents list is the single state shared by these steps and by showDocuments.
 */
package dralelia.creditmate.rcdpdlisting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import dralelia.creditmate.loanforbike.documentsupload.adapter.DocUploadAdapter;
import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.documentsupload.model.UploadDocument;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;
import dralelia.creditmate.rcdpdlisting.model.CustomerRCDPD;
import dralelia.creditmate.utils.PreferenceStore;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form 2B documents of one RC/DPD customer (argument APPLICATION_DATA): shows them, adds and uploads new ones.
 */
public class Form2BUploadFragment extends Fragment {
    /**
     * Request code that lets onActivityResult tell its own picker result from others.
     */
    private static final int PICK_DOCUMENT = 301;

    ImageView ivBackArrow;
    TextView tvLfbLabel;
    RecyclerView rvAadharDocs;
    FloatingActionButton fabUploadMenu;
    LinearLayout llEmptyView;

    private CustomerRCDPD customer;
    /**
     * Holds both the documents already on the server and those uploaded in this session; entries
     * are only ever appended.
     */
    final ArrayList<UploadDocument> documents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form2b_upload, container, false);
        ButterKnife.bind(this, view);
        // The argument must be present, or the next line throws.
        customer = getArguments().getParcelable("APPLICATION_DATA");
        tvLfbLabel.setText("Form 2B: " + customer.getCustomerName());
        rvAadharDocs.setLayoutManager(new LinearLayoutManager(getContext()));
        if (!TextUtils.isEmpty(customer.getDocuments())) {
            // Each address becomes one entry named by its last path segment, with no MIME type;
            // "docs/a.jpg,docs/b.jpg", for example, gives a.jpg and b.jpg.
            for (String url : customer.getDocuments().split(",")) {
                addDocument(Uri.parse(url).getLastPathSegment(), url, null);
            }
        }
        // This runs even for an empty list, which switches the screen to the empty view.
        showDocuments();
        return view;
    }

    void onBackArrowPressed() {
        getActivity().onBackPressed();
    }

    /** Picks a photo of the form to add. */
    void toggleBottomSheet() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_DOCUMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, does nothing.
        if (requestCode == PICK_DOCUMENT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void addDocument(String fileName, String filePath, String mimeType) {
        UploadDocument document = new UploadDocument();
        // Every entry gets the same title.
        document.setTitle("Form 2B");
        document.setFileName(fileName);
        document.setFilePath(filePath);
        document.setMimeType(mimeType);
        documents.add(document);
    }

    private void showDocuments() {
        llEmptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
        rvAadharDocs.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
        // A fresh adapter is built on every call. A click opens the entry's server address or
        // content URI with ACTION_VIEW, and entries without a path are ignored.
        rvAadharDocs.setAdapter(new DocUploadAdapter(documents, new DocUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UploadDocument document, int position) {
                if (document.getFilePath() != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.getFilePath())));
                }
            }
        }));
    }

    private void upload(final Uri uri) {
        final String fileName = uri.getLastPathSegment();
        String type = getContext().getContentResolver().getType(uri);
        // When the resolver knows no type, the file is sent as image/jpeg.
        final String mimeType = type != null ? type : "image/jpeg";
        byte[] content;
        // The whole file is read into memory in 8 KB chunks; the loop ends when read returns -1 at
        // the end of the stream.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            content = out.toByteArray();
        } catch (IOException e) {
            // A read failure shows its message, and nothing is sent.
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Dealer code and customer id go as text/plain parts, and the file goes as the "document"
        // part with its MIME type.
        MediaType text = MediaType.parse("text/plain");
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.uploadForm2B(RequestBody.create(text, PreferenceStore.getInstance(getContext()).getDealerCode()),
                RequestBody.create(text, customer.getId()),
                MultipartBody.Part.createFormData("document", fileName, RequestBody.create(MediaType.parse(mimeType), content))).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject reply = response.body().getAsJsonObject();
                    if (reply.get("status").getAsString().equalsIgnoreCase("200")) {
                        // Only a "200" reply adds the document, keyed by its local URI, so opening
                        // it views the picked copy rather than the server's.
                        addDocument(fileName, uri.toString(), mimeType);
                        showDocuments();
                    }
                    // The server's message is shown for success and failure statuses alike.
                    Toast.makeText(getContext(), reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Crashlytics.log(t.getMessage());
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
