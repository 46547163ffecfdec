/*
 * Binds a three-slot layout: the root LinearLayoutCompat in slot 0, the included toolbar binding
 * in slot 1 and the RecyclerView in slot 2. Each dirty-flag method cascades to the included
 * binding, so invalidating, checking or executing this binding does the same to the toolbar. No
 * variables are bound, so no expressions are evaluated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;

/**
 * Binding for a layout that includes toolbar_main above a RecyclerView. The toolbar include
 * (mboundView1) and RecyclerView fields come through the super constructor.
 */
public class ClaimHistoryBinding2 extends ClaimImagesBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the same 3 slots passed to mapBindings. setIncludes(0, ...) places toolbar_main
    // inside the view in slot 0 and puts its binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_main"},
        new int[] {1},
        new int[] {R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvClaimHistory, 2);
  }
  // views
  public final LinearLayoutCompat mboundView0;

  public ClaimHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ClaimHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 as the local field count. bindings[2] and bindings[1] are cast and handed up in the
    // super constructor's order, RecyclerView first.
    super(bindingComponent, root, 1
      , (RecyclerView) bindings[2]
      , (app.ui.binding.ToolbarMainBinding) bindings[1]
      );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar binding as a child of this one before invalidateAll forwards to it.
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 rather than 0x1; the other methods test only for nonzero, so either bit means
        // pending.
        mDirtyFlags = 0x2L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock: even with its own flags clear, this binding reports pending work
    // while the toolbar has any.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after clearing this binding's own flags.
    executeBindingsOn(mboundView1);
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
