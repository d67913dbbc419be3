/*
 * Fills the activity's three view fields from the inflated layout and can clear them again once.
 * The constructor finds each view by id in source and checks its type, and a missing or mismatched
 * view throws. unbind nulls the fields and forgets the target, so a second unbind fails.
 */
package dralelia.creditmate.rmtaskslisting;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import dralelia.creditmate.R;

public class RmTasksListingActivity_ViewBinding implements Unbinder {
  private RmTasksListingActivity target;

  public RmTasksListingActivity_ViewBinding(RmTasksListingActivity target, View source) {
    this.target = target;

    target.rvRmTasksListing = Utils.findRequiredViewAsType(source, R.id.rv_rm_tasks_listing, "field 'rvRmTasksListing'", RecyclerView.class);
    target.tbRmTasks = Utils.findRequiredViewAsType(source, R.id.tb_rm_tasks, "field 'tbRmTasks'", Toolbar.class);
    target.lavRmTasks = Utils.findRequiredViewAsType(source, R.id.lav_rm_tasks, "field 'lavRmTasks'", LottieAnimationView.class);
  }

  @Override
  public final void unbind() {
    RmTasksListingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRmTasksListing = null;
    target.tbRmTasks = null;
    target.lavRmTasks = null;
  }
}
