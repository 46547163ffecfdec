/*
 * Binds a fifteen-slot search layout: the root LinearLayoutCompat in slot 0, an included toolbar
 * in slot 1 and thirteen views by id. Nothing is bound, so the class only tracks a dirty flag. It
 * mirrors each invalidation, pending check and execution onto the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class SearchBinding extends SearchBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // 15 matches the count given to mapBindings. toolbar_main is included inside the slot 0 view
    // and bound into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_main"},
        new int[] {1},
        new int[] {R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    // rl_serach is the id as it stands in the resources, and its view becomes the field rlSearch.
    sViewsWithIds.put(R.id.rl_serach, 2);
    sViewsWithIds.put(R.id.edtSearch, 3);
    sViewsWithIds.put(R.id.viewDivider, 4);
    sViewsWithIds.put(R.id.ll_mapListSwitch, 5);
    sViewsWithIds.put(R.id.ivSearch, 6);
    sViewsWithIds.put(R.id.sbDistance, 7);
    sViewsWithIds.put(R.id.tvSelectedDistance, 8);
    sViewsWithIds.put(R.id.tv_or, 9);
    sViewsWithIds.put(R.id.spnLinkedPolicy, 10);
    sViewsWithIds.put(R.id.edtPinCode, 11);
    sViewsWithIds.put(R.id.spnDocType, 12);
    sViewsWithIds.put(R.id.spnChangeType, 13);
    sViewsWithIds.put(R.id.btnSearch, 14);
  }
  // views
  public final LinearLayoutCompat mboundView0;

  public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // R.id.spnLinkedPolicy sits in slot 10 but is the last of the three spinners passed, because
    // the base orders spnChangeType (13), spnDocType (12) and spnLinkedPolicy (10). Swapping two
    // of these same-typed casts would compile yet mix up the spinners.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatButton) bindings[14]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
      , (android.widget.RelativeLayout) bindings[2]
      , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
      , (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
      , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
      , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
      , (app.ui.binding.ToolbarMainBinding) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (android.view.View) bindings[4]
      );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root view's tag before setRootTag records this binding against root.
    this.mboundView0.setTag(null);
    // This must precede invalidateAll(), which calls toolbar.invalidateAll(). A null in slot 1 would throw there.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 rather than 0x1; the other methods only test for nonzero.
        mDirtyFlags = 0x2L;
    }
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
    // Checked after releasing the lock, so pending work in the toolbar alone makes this return
    // true.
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
    // Clears this binding's flags, then runs the toolbar's pending bindings.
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
