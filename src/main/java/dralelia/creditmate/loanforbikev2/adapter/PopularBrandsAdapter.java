/*
 * Shows bike brands in a RecyclerView, each row a round logo plus the brand name, and reports a
 * tap on a logo to an OnBrandSelectedListener as the brand's name. The selected state lives in
 * each BikeBrand object. selectedPosition remembers the index of the last tap so the next tap can
 * clear it. Every tap then rebinds all rows through notifyDataSetChanged, so the borders follow
 * the model. setBrands swaps the list and forgets the remembered index.
 */
package dralelia.creditmate.loanforbikev2.adapter;

import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import dralelia.creditmate.R;
import dralelia.creditmate.loanforbikev2.model.BikeBrand;

public final class PopularBrandsAdapter extends RecyclerView.Adapter {

    private ArrayList<BikeBrand> brands;
    private OnBrandSelectedListener listener;
    /**
     * Index of the last tapped row, or -1 when there is none; it indexes brands, so it must be
     * reset whenever the list is replaced.
     */
    private int selectedPosition = -1;

    private int highlightColor = Color.CYAN;
    private int defaultColor = Color.WHITE;

    public PopularBrandsAdapter(final ArrayList<BikeBrand> brands,
                                final OnBrandSelectedListener listener) {
        this.brands = brands;
        this.listener = listener;
    }

    class PopularBrandsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_bike_brand_image)
        CircleImageView civBikeBrandImage;
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;

        public PopularBrandsViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private PopularBrandsViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.popular_bike_brand_item, viewGroup, false);
        return new PopularBrandsViewHolder(itemView);
    }

    /**
     * Looks up the brand at position and picks its logo by a case-insensitive name match: HONDA
     * and honda both match, and any other name gets no_image. It draws the border in the accent
     * colour when the brand is marked selected, otherwise in white. A null name throws at the
     * first comparison.
     */
    private void bindBrand(PopularBrandsViewHolder holder, int position) {
        final BikeBrand brand = brands.get(position);

        final int accentColor = ResourcesCompat.getColor(holder.civBikeBrandImage.getResources(), R.color.colorAccent, null);
        if(brand.getName().equalsIgnoreCase("honda"))
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.honda));
        else if(brand.getName().equalsIgnoreCase("royal enfield"))
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.royal_enfield));
        else if(brand.getName().equalsIgnoreCase("suzuki"))
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.suzuki));
        else if(brand.getName().equalsIgnoreCase("yamaha"))
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.yamaha));
        else if(brand.getName().equalsIgnoreCase("bajaj"))
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.bajaj_logo));
        else if(brand.getName().equalsIgnoreCase("hero"))
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.hero_logo));
        else
            holder.civBikeBrandImage.setImageDrawable(holder.civBikeBrandImage.getResources().getDrawable(
                    R.drawable.no_image));

        holder.civBikeBrandImage.setBorderColor(brand.isSelected() ? accentColor: defaultColor);
        holder.tvBrandName.setText(brand.getName());
        // On a tap, the handler clears the previously tapped brand, toggles this one, records its
        // position and rebinds everything. For example, with row 2 selected, tapping row 5 clears
        // 2 and selects 5. Tapping row 2 instead clears it and then toggles it back on, so it
        // stays selected.
        holder.civBikeBrandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedPosition >= 0)
                    brands.get(selectedPosition).setSelected(false);
                brand.setSelected(!brand.isSelected());
                holder.civBikeBrandImage.setBorderColor(brand.isSelected() ? accentColor: defaultColor);
                // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed, and
                // the >= 0 check then treats that as nothing selected.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.onBrandSelected(brand.getName());
            }
        });
    }

    public void setBrands(ArrayList<BikeBrand> brands) {
        this.brands = brands;
        // Reset so the next tap does not clear an index that belongs to the old list.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        bindBrand((PopularBrandsViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return createViewHolder(viewGroup);
    }

    public interface OnBrandSelectedListener {
        void onBrandSelected(String brandName);
    }
}
