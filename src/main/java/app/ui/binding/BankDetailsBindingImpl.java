/*
 * Builds the bank-details binding from an inflated view tree. The first constructor has
 * ViewDataBinding.mapBindings walk the tree into a 16-slot array, using sIncludes for the toolbar
 * include and sViewsWithIds for views found by id. The second constructor casts each slot to its
 * view type, hands the views to BankDetailsBinding and registers the toolbar as a contained
 * binding. No variables are bound, so the dirty flag only records whether a binding pass is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class BankDetailsBindingImpl extends BankDetailsBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 holds the root layout, and its toolbar_main include lands in slot 1. That is why slot
    // 1 is absent from sViewsWithIds, which fills slots 2 to 15.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] {"toolbar_main"}, new int[] {1}, new int[] {R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitleMotor, 2);
    sViewsWithIds.put(R.id.ivArrowPre, 3);
    sViewsWithIds.put(R.id.ivArrowNext, 4);
    sViewsWithIds.put(R.id.tvMotorSteps, 5);
    sViewsWithIds.put(R.id.ll_motorClaim, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.llHideForMotorDocument, 8);
    sViewsWithIds.put(R.id.edtAccountNo, 9);
    sViewsWithIds.put(R.id.edtHolderName, 10);
    sViewsWithIds.put(R.id.edtIFSCCode, 11);
    sViewsWithIds.put(R.id.btnGetBankDetails, 12);
    sViewsWithIds.put(R.id.edtBankName, 13);
    sViewsWithIds.put(R.id.edtBranchName, 14);
    sViewsWithIds.put(R.id.btnSave, 15);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x1, and
   * executeBindings clears it to 0.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  public BankDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public BankDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.toolbarMain = (app.ui.binding.ToolbarMainBinding) bindings[1];
    // Registering the toolbar as contained routes its rebind requests through this binding.
    setContainedBinding(this.toolbarMain);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clearing the tag removes the marker the mapping step read from this view.
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so the binding can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // The toolbar's pending bindings run after this binding's own flag has been cleared.
    ViewDataBinding.executeBindingsOn(this.toolbarMain);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The toolbar is checked too, so this returns true while either binding is dirty.
    if (toolbarMain.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    // The toolbar is invalidated before requestRebind schedules the next executeBindings pass.
    toolbarMain.invalidateAll();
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
