/*
 * Drives one document-upload screen for a customer lead: it loads the lead's saved documents of
 * one type, lets the user add pictures from the camera or the gallery up to a limit, and uploads
 * only the new ones. Everything shown lives in one list, with savedCount marking where the
 * server's entries end and local additions begin. The initial load and each upload reply both go
 * through savedDocuments, which rebuilds the server part of that list. onCreateView must run
 * first, since it reads the lead id, sets up the adapter and starts the load.
 */
package dralelia.creditmate.loanforbike.documentsupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.documentsupload.adapter.DocUploadAdapter;
import dralelia.creditmate.loanforbike.documentsupload.model.UploadDocument;
import dralelia.creditmate.network.ApiService;
import dralelia.creditmate.network.RetrofitClient;

/**
 * What the document-upload screens DocUploadActivity hosts share: the customer lead's documents of one type (from
 * the server), pictures added from the camera or the gallery, and saving the new ones to the server for the lead
 * (argument CUSTOMER_LEAD_ID). Each subclass names its title, document type, picture limit and, where it has them,
 * the kinds of document its spinner offers. Tapping a picture not yet saved takes it off the list.
 */
public abstract class DocUploadFragment extends Fragment implements DocUploadAdapter.OnItemClickListener {
    /**
     * Request codes that tell onActivityResult whether a result is a camera shot or a gallery
     * pick.
     */
    private static final int TAKE_PHOTO = 5001, PICK_PHOTO = 5002;

    ImageView ivBackArrow;
    TextView tvNoOfPhotosLimit, tvLfbLabel;
    AppCompatSpinner spinnerOtherDocs;
    RecyclerView rvDocs;
    FloatingActionButton fabUploadMenu;
    LinearLayout llEmptyView;

    private final String title, docType;
    private final int maxPhotos;
    private final String[] kinds;
    /**
     * kind is the label given to pictures added from now on; it starts as the first spinner kind,
     * or as the title when there are no kinds, for example "Aadhaar Card".
     */
    private String kind, customerLeadId;
    /** Saved documents first, then the ones added since. */
    private final ArrayList<UploadDocument> documents = new ArrayList<>();
    /**
     * The number of leading entries in documents that came from the server; entries from index
     * savedCount onward are unsaved, can be tapped away, and are the only ones uploaded.
     */
    private int savedCount;
    private DocUploadAdapter adapter;
    private BottomSheetDialog uploadMenu;
    private Unbinder unbinder;

    DocUploadFragment(String title, String docType, int maxPhotos, String... kinds) {
        this.title = title;
        this.docType = docType;
        this.maxPhotos = maxPhotos;
        this.kinds = kinds;
        this.kind = kinds.length > 0 ? kinds[0] : title;
    }

    /** The list view; the screens whose bindings name it otherwise return their own field. */
    RecyclerView docsList() {
        return rvDocs;
    }

    /** The title; the bank statement screen names the statement asked for. */
    String title() {
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doc_upload, container, false);
        unbinder = ButterKnife.bind(this, view);
        customerLeadId = getArguments().getString("CUSTOMER_LEAD_ID");
        tvLfbLabel.setText(title());
        // Screens without kinds hide the spinner; it still gets an empty adapter.
        spinnerOtherDocs.setVisibility(kinds.length > 0 ? View.VISIBLE : View.GONE);
        spinnerOtherDocs.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, kinds));
        adapter = new DocUploadAdapter(documents, this);
        docsList().setLayoutManager(new LinearLayoutManager(getContext()));
        docsList().setAdapter(adapter);
        // The list shows empty at first and fills when the server answers.
        showDocuments();
        // false keeps any picture the user adds before this reply arrives.
        api().getLeadDocuments(customerLeadId, docType).enqueue(savedDocuments(false));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private static ApiService api() {
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    private void showDocuments() {
        adapter.notifyDataSetChanged();
        // The empty view and the list swap on the total count, saved plus unsaved; for example, 2
        // saved and 1 added with a limit of 6 reads "3 of 6 photos".
        llEmptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
        docsList().setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoOfPhotosLimit.setText(String.format(Locale.US, "%d of %d photos", documents.size(), maxPhotos));
    }

    void onOtherDocsTypeSelected(AdapterView<?> parent, int position) {
        // Changes only the label for later pictures; pictures already added keep theirs.
        kind = kinds[position];
    }

    void toggleBottomSheet() {
        // The same button closes an open sheet instead of opening a second one.
        if (uploadMenu != null && uploadMenu.isShowing()) {
            uploadMenu.dismiss();
            return;
        }
        // The limit counts saved and unsaved pictures together, so with maxPhotos 2 and one of
        // each, the sheet does not open.
        if (documents.size() >= maxPhotos) {
            Toast.makeText(getContext(), "Only " + maxPhotos + " photos allowed", Toast.LENGTH_SHORT).show();
            return;
        }
        View sheet = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_doc_upload, null);
        sheet.findViewById(R.id.btn_sheet_camera).setOnClickListener(v -> choose(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO));
        sheet.findViewById(R.id.btn_sheet_gallery).setOnClickListener(v -> choose(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        uploadMenu = new BottomSheetDialog(getContext());
        uploadMenu.setContentView(sheet);
        uploadMenu.show();
    }

    private void choose(Intent intent, int requestCode) {
        // Dismissed first so the sheet is not left open over the screen when the picker returns.
        uploadMenu.dismiss();
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick adds nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        UploadDocument doc = new UploadDocument();
        doc.setTitle(kind);
        // Spaces become underscores, and the number is one past the list's total size, saved
        // entries included; for example, kind "Delivery Photo" with 3 entries gives
        // "Delivery_Photo_4.jpg".
        doc.setFileName(String.format(Locale.US, "%s_%d.jpg", kind.replace(' ', '_'), documents.size() + 1));
        doc.setMimeType("image/jpeg");
        // The camera intent names no output file, so the picture comes back only as the small
        // bitmap in the "data" extra, which is kept in memory.
        if (requestCode == TAKE_PHOTO && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            doc.setThumbnail((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == PICK_PHOTO && data.getData() != null) {
            // A gallery pick keeps just the content URI; its bytes are read at upload time.
            doc.setFilePath(data.getData().toString());
        } else {
            // Any other request code, or a result without its picture, is dropped.
            return;
        }
        documents.add(doc);
        showDocuments();
    }

    @Override
    public void onItemClick(UploadDocument uploadDoc, int position) {
        // Saved documents are left alone; only unsaved ones come off the list.
        if (position >= savedCount) {
            documents.remove(uploadDoc);
            showDocuments();
        }
    }

    void onGoBackClicked() {
        getActivity().finish();
    }

    void saveDetailsClicked() {
        // With nothing unsaved there is nothing to send.
        if (documents.size() == savedCount) {
            Toast.makeText(getContext(), "Add a document to upload", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Part names use the index in the whole list, so with 2 saved and 1 new, the new part
            // is "file_2".
            for (int i = savedCount; i < documents.size(); i++) {
                UploadDocument doc = documents.get(i);
                parts.add(MultipartBody.Part.createFormData("file_" + i, doc.getFileName(),
                        RequestBody.create(MediaType.parse(doc.getMimeType()), bytesOf(doc))));
            }
            MediaType text = MediaType.parse("text/plain");
            api().uploadLeadDocuments(RequestBody.create(text, customerLeadId), RequestBody.create(text, docType), parts)
                    .enqueue(savedDocuments(true));
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private byte[] bytesOf(UploadDocument doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Camera pictures have no path, so their in-memory bitmap is encoded as JPEG at quality
        // 90.
        if (doc.getFilePath() == null) {
            doc.getThumbnail().compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }
        // try-with-resources closes the gallery stream even if a read fails; the failure itself
        // propagates to saveDetailsClicked.
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(doc.getFilePath()))) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Takes the server's list of the lead's documents of this type as the saved ones. */
    private Callback<JsonElement> savedDocuments(final boolean saving) {
        return new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The reply can arrive after the view is gone, and touching the views then would
                // fail, so the reply is dropped.
                if (!isAdded() || getView() == null) {
                    return;
                }
                // An error reply leaves the list and savedCount unchanged.
                if (!response.isSuccessful()) {
                    Toast.makeText(getContext(), "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The unsaved tail is copied before clearing, because subList is a view of the
                // list that is about to be cleared.
                List<UploadDocument> added = new ArrayList<>(documents.subList(savedCount, documents.size()));
                documents.clear();
                // Expects a body object whose "data" array holds objects with a "file_name";
                // server entries get the document type as their title.
                for (JsonElement element : response.body().getAsJsonObject().getAsJsonArray("data")) {
                    UploadDocument doc = new UploadDocument();
                    doc.setFileName(element.getAsJsonObject().get("file_name").getAsString());
                    doc.setTitle(docType);
                    documents.add(doc);
                }
                savedCount = documents.size();
                // On the first load, pictures added in the meantime go back after the server's
                // entries; for example, 3 from the server plus 1 added gives savedCount 3 and four
                // entries. After an upload, the server's list already holds the sent pictures, so
                // the local copies are dropped and the reply's "message" is shown.
                if (!saving) {
                    documents.addAll(added);
                } else {
                    Toast.makeText(getContext(), response.body().getAsJsonObject().get("message").getAsString(),
                            Toast.LENGTH_SHORT).show();
                }
                showDocuments();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A failed call changes nothing, so unsaved pictures remain for a retry.
                if (isAdded()) {
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
