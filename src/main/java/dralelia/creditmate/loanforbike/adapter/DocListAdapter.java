/*
 * Lists documents as one button per row in a RecyclerView. Each row's text and icons come from its
 * DocItem's name and uploaded flag. A tap passes that DocItem to the OnDocClickListener given at
 * construction. setDocs swaps the list and redraws every row.
 */
package dralelia.creditmate.loanforbike.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbike.model.DocItem;

public final class DocListAdapter extends RecyclerView.Adapter {

    private List<DocItem> docs;
    private OnDocClickListener listener;

    public interface OnDocClickListener {
        void onDocClick(DocItem doc);
    }

    public DocListAdapter(List<DocItem> data, OnDocClickListener listener){
        docs = data;
        this.listener = listener;
    }

    /**
     * Replaces the list reference without copying it. notifyDataSetChanged then rebinds all
     * visible rows.
     */
    public final void setDocs (ArrayList<DocItem> docs) {
        this.docs = docs;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return docs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only DocListViewHolder instances.
        bindRow((DocListViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    private void bindRow (final DocListViewHolder holder, int position) {

        final DocItem doc = docs.get(position);

        // Sets the plain name first; the uploaded Photo and Pan Card cases overwrite it below.
        holder.btnDocName.setText(doc.getName());

        // Uploaded rows get the confirmed icon on the left. Only documents other than Photo and
        // Pan Card also get the view icon on the right.
        if (doc.isUploaded()) {

            if (doc.getName().equalsIgnoreCase("Photo")){
                holder.btnDocName.setText("Photo done! Tap to change");
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uploaded_confirmed, 0, 0, 0);
            } else if (doc.getName().equalsIgnoreCase("Pan Card")){
                holder.btnDocName.setText("Pancard done! Tap to change");
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uploaded_confirmed, 0, 0, 0);
            } else {
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uploaded_confirmed, 0, R.drawable.ic_view_button, 0);
            }
        } else {

            // Not uploaded: the left icon is chosen by name, ignoring case, and the right icon is
            // always the add button. An unlisted name such as Salary Slip falls back to the rupee
            // icon.
            if (doc.getName().equalsIgnoreCase("Photo")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera_24, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Pan Card")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pancard_24, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Aadhar Card")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_aadhar_24, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Electricity Bill/Address Proof")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flash_24, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Application Form")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pancard_24, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Rent Agreement")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rent_agreement_24, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Bike Photos & Documents")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bike_details_upload, 0, R.drawable.ic_add_button, 0);
            } else if (doc.getName().equalsIgnoreCase("Disbursal Doc")){
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_aadhar_24, 0, R.drawable.ic_add_button, 0);
            } else {
                holder.btnDocName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rupee_24, 0, R.drawable.ic_add_button, 0);
            }

        }

        // A new listener on each bind replaces the earlier one on a recycled button, so a tap
        // reports the row's current DocItem.
        holder.btnDocName.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {

                listener.onDocClick(doc);

            }
        });

    }

    private DocListViewHolder createViewHolder (ViewGroup parent) {

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false, so the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.btn_doc_list, parent, false);

        return new DocListViewHolder(view);
    }

    //Inner View Holder Class
    public class DocListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_doc_name)
        Button btnDocName;


        /**
         * ButterKnife.bind fills btnDocName from itemView and fails if the layout lacks
         * btn_doc_name.
         */
        public DocListViewHolder (View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

}
