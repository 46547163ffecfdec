/*
 * Builds the motor-claim binding from an inflated tree and coordinates it with two nested
 * bindings, the toolbar and the image picker. mapBindings fills a 16-slot array. The second
 * constructor casts the slots into MotorClaimBinding's fields and into this class's root, content
 * and bottom layouts. It also registers both nested bindings as contained, tags the root and calls
 * invalidateAll. The result of hasPendingBindings depends on the dirty flag and on both nested
 * bindings, and executeBindings and invalidateAll pass through to both of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class MotorClaimBindingImpl extends MotorClaimBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // The toolbar include lives inside the view in slot 1 and lands in slot 3. The picker include
    // lives inside the view in slot 2 and lands in slot 4. Views found by id take slots 5 to 15,
    // and slot 0 is the root coordinator.
    sIncludes.setIncludes(1, new String[] {"toolbar_main"}, new int[] {3}, new int[] {R.layout.toolbar_main});
    sIncludes.setIncludes(2, new String[] {"image_pick_layout"}, new int[] {4}, new int[] {R.layout.image_pick_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_motorClaim, 5);
    sViewsWithIds.put(R.id.tvTitleMotor, 6);
    sViewsWithIds.put(R.id.ivArrowPre, 7);
    sViewsWithIds.put(R.id.ivArrowNext, 8);
    sViewsWithIds.put(R.id.tvMotorSteps, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.tvDateTimeLoss, 11);
    sViewsWithIds.put(R.id.spnDocType, 12);
    sViewsWithIds.put(R.id.edtLossDetails, 13);
    sViewsWithIds.put(R.id.rvClaimImages, 14);
    sViewsWithIds.put(R.id.btnSubmit, 15);
  }

  /**
   * All bits are set until the constructor's invalidateAll() call replaces this with 0x2.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  public MotorClaimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public MotorClaimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable-field slot. onFieldChange returns false, so
    // a change reported there never marks this binding dirty.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (app.ui.binding.ImagePickBinding) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // The picker binding goes to setContainedBinding straight after super. The toolbar follows once it is assigned.
    setContainedBinding(this.imagePickLayout);
    this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Tags on the root, content and bottom layouts are cleared after mapping has read them.
    this.rootCoordinator.setTag(null);
    this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    this.toolbarMain = (app.ui.binding.ToolbarMainBinding) bindings[3];
    setContainedBinding(this.toolbarMain);
    this.bottomLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
    this.bottomLayout.setTag(null);
    // Tags the root view with this binding so it can be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Cleared under the same lock that hasPendingBindings and invalidateAll use, before the nested bindings are
    // handed to executeBindingsOn.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.toolbarMain);
    ViewDataBinding.executeBindingsOn(this.imagePickLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarMain.hasPendingBindings()) {
        return true;
    }
    // Both nested bindings are checked in turn, toolbar first, and either one being dirty makes
    // this return true.
    if (imagePickLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as dirty, because hasPendingBindings only compares the flag
        // with 0.
        this.dirtyFlags = 0x2L;
    }
    toolbarMain.invalidateAll();
    // Both nested bindings are invalidated before requestRebind, so the scheduled executeBindings
    // pass covers all three.
    imagePickLayout.invalidateAll();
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
