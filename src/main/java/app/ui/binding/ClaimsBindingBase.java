/*
 * Holds final references to the claims screen's views and to its included toolbar binding. The
 * constructor assigns each one once from the subclass's cast slot array, after handing the
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ClaimsBindingBase extends ViewDataBinding {
  public final View layoutNodata;

  public final MaterialButton addClaimButton;

  public final RecyclerView claimsList;

  public final ShimmerFrameLayout shimmerView;

  /**
   * This is a nested binding, not a view. The subclass calls its dirty-flag methods through this
   * field from its own constructor onward, so it has to be set.
   */
  public final ToolbarMainBinding toolbar;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView txtNoDataClaims;

  public ClaimsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View layoutNodata,
      MaterialButton addClaimButton, RecyclerView claimsList, ShimmerFrameLayout shimmerView,
      ToolbarMainBinding toolbar, AppCompatTextView tvTitle, AppCompatTextView txtNoDataClaims) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNodata = layoutNodata;
    this.addClaimButton = addClaimButton;
    this.claimsList = claimsList;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.txtNoDataClaims = txtNoDataClaims;
  }
}
