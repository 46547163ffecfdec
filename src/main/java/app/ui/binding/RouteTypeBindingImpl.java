/*
 * Builds the route-type binding from an inflated tree. mapBindings fills a 3-slot array with no
 * includes: the root card goes in slot 0, and the two text views found by id go in slots 1 and 2.
 * With no variables or nested bindings, executeBindings only clears the dirty flag and
 * hasPendingBindings only reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class RouteTypeBindingImpl extends RouteTypeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvByFlight, 1);
    sViewsWithIds.put(R.id.tvByRoute, 2);
  }

  /**
   * Starts with every bit set, before the constructor's invalidateAll runs.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final CardView cardView;

  public RouteTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public RouteTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    // The card's mapping tag is cleared. setRootTag then tags the root with this binding so the
    // binding can be looked up from the view.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set to 0x1 under the lock. executeBindings clears it back to 0.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // No variables are bound in this layout; every id is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

}
