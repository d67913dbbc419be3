/*
 * Shows a list of UploadDocument items as gallery cards in a RecyclerView and passes taps back to
 * the caller. onCreateViewHolder inflates item_gallery_card into an AadharViewHolder, and
 * ButterKnife binds its views. onBindViewHolder fills the image and file name for the document at
 * that position and attaches a click listener that calls the OnItemClickListener. The constructor
 * stores the caller's list and does not copy it, so later changes to that list show once the
 * adapter is notified.
 */
package dralelia.creditmate.loanforbike.documentsupload.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.documentsupload.model.UploadDocument;

public final class DocUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the tapped document together with its current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(UploadDocument uploadDoc, int position);
    }

    private ArrayList<UploadDocument> documents;
    private OnItemClickListener listener;

    public DocUploadAdapter(ArrayList<UploadDocument> documents, OnItemClickListener listener) {
        this.documents = documents;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createViewHolder and there is a single view type, so this cast
        // always succeeds.
        bindViewHolder((AadharViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup);
    }

    public class AadharViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gallery_add)
        ImageView ivGalleryAdd;
        @BindView(R.id.ll_gallery_layout)
        LinearLayout llGalleryLayout;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;

        public AadharViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GalleryItemClickListener implements View.OnClickListener {
        final UploadDocument doc;
        final AadharViewHolder holder;

        GalleryItemClickListener(UploadDocument uploadDocument, AadharViewHolder aadharViewHolder) {
            this.doc = uploadDocument;
            this.holder = aadharViewHolder;
        }

        @Override
        public void onClick(View view) {
            Log.d("DocUploadAdapter", "onClick: Item Clicked");
            // The position is read at click time rather than captured at bind time, so it reflects
            // moves made since binding. It can be RecyclerView.NO_POSITION (-1) if the item was
            // just removed.
            DocUploadAdapter.this.listener.onItemClick(this.doc, this.holder.getAdapterPosition());
        }
    }

    private AadharViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed
        // only so the XML layout params are applied.
        return new AadharViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_card, viewGroup, false));
    }

    private void bindViewHolder(AadharViewHolder aadharViewHolder, int position) {
        UploadDocument doc = this.documents.get(position);
        // A file path wins: Picasso loads it asynchronously. Without a path, the in-memory
        // thumbnail is shown, and a null thumbnail leaves the card with no image.
        if (doc.getFilePath() != null) {
            Picasso.get().load(doc.getFilePath()).into(aadharViewHolder.ivGalleryAdd);
        } else {
            aadharViewHolder.ivGalleryAdd.setImageBitmap(doc.getThumbnail());
        }
        aadharViewHolder.tvFileName.setText(doc.getFileName());
        // A fresh listener replaces the one from the holder's previous item, so a recycled card
        // reports the document it now shows.
        aadharViewHolder.llGalleryLayout.setOnClickListener(new GalleryItemClickListener(doc, aadharViewHolder));
    }
}
