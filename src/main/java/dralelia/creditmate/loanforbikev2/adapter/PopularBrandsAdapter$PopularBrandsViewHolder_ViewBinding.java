/*
 * Connects a PopularBrandsViewHolder to its item layout. The constructor looks up the brand image
 * and name views in source and assigns them to the holder's fields, and unbind nulls those fields
 * again.
 */
package dralelia.creditmate.loanforbikev2.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dralelia.creditmate.R;

public class PopularBrandsAdapter$PopularBrandsViewHolder_ViewBinding implements Unbinder {
  private PopularBrandsAdapter.PopularBrandsViewHolder target;

  public PopularBrandsAdapter$PopularBrandsViewHolder_ViewBinding(PopularBrandsAdapter.PopularBrandsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type; the quoted text names the field in that error.
    target.civBikeBrandImage = Utils.findRequiredViewAsType(source, R.id.civ_bike_brand_image, "field 'civBikeBrandImage'", CircleImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
  }

  @Override
  public final void unbind() {
    PopularBrandsAdapter.PopularBrandsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civBikeBrandImage = null;
    target.tvBrandName = null;
  }
}
