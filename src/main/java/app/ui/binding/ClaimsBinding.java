/*
 * Binds a nine-slot claims screen. It has a root LinearLayoutCompat in slot 0, a RelativeLayout in
 * slot 1, an included toolbar in slot 3 and six views found by id. No variables are bound, so the
 * class only keeps a dirty flag and forwards invalidation, pending checks and execution to the
 * toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class ClaimsBinding extends ClaimsBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // The 9 matches the slot count given to mapBindings. toolbar_main is included inside the slot
    // 0 view, and its binding fills slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_main"},
        new int[] {3},
        new int[] {R.layout.toolbar_main});
    // Slots 0, 1 and 3 are missing from this table. Slot 3 is filled through sIncludes, and slots
    // 0 and 1 are filled by mapBindings without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_nodata, 2);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.rvClaims, 5);
    sViewsWithIds.put(R.id.shimmer_view_claim_details, 6);
    sViewsWithIds.put(R.id.llAddClaim, 7);
    sViewsWithIds.put(R.id.txtNoDataClaims, 8);
  }
  // views
  public final LinearLayoutCompat mboundView0;
  public final RelativeLayout mboundView1;

  public ClaimsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ClaimsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field names differ from the ids. llAddClaim in slot 7 becomes addClaimButton, cast as a
    // MaterialButton. rvClaims in slot 5 becomes claimsList, and shimmer_view_claim_details in
    // slot 6 becomes shimmerView.
    super(bindingComponent, root, 1
      , (android.view.View) bindings[2]
      , (com.google.android.material.button.MaterialButton) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
      , (app.ui.binding.ToolbarMainBinding) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    // Clears the RelativeLayout's tag, as was just done for the slot 0 view.
    this.mboundView1.setTag(null);
    // This must run before invalidateAll() below, which calls into toolbar. If slot 3 were null, that call
    // would throw during construction.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the toolbar together with this binding so that one rebind refreshes both.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock, so pending work in the toolbar alone is enough to return true.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clears this binding's flags first, then runs whatever the toolbar has pending.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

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
