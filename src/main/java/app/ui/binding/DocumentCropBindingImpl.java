/*
 * Builds the document-crop binding from an inflated tree. mapBindings fills a 9-slot array from
 * sIncludes and sViewsWithIds. The second constructor casts the slots into DocumentCropBinding's
 * view fields, plus the root coordinator, the content layout and the included toolbar binding.
 * Nothing is bound to variables, so executeBindings, hasPendingBindings and invalidateAll manage
 * one dirty flag and pass each call on to the toolbar.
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

public class DocumentCropBindingImpl extends DocumentCropBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The toolbar_main include sits inside the view in slot 1, and its binding goes to slot 2.
    // Views found by id take slots 3 to 8, and slot 0 is the root.
    sIncludes.setIncludes(1, new String[] {"toolbar_main"}, new int[] {2}, new int[] {R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivDocument, 3);
    sViewsWithIds.put(R.id.ll_image, 4);
    sViewsWithIds.put(R.id.cropImageView, 5);
    sViewsWithIds.put(R.id.ll_edit, 6);
    sViewsWithIds.put(R.id.btnReset, 7);
    sViewsWithIds.put(R.id.btnSave, 8);
  }

  /**
   * Every bit is set until the constructor's invalidateAll sets it to 0x1.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  public DocumentCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public DocumentCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0 no observable fields are tracked, and onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (com.theartofdev.edmodo.cropper.CropImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        );
    this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Tags on the root and content views are cleared once mapping has read them. setRootTag then
    // tags the root with this binding.
    this.rootCoordinator.setTag(null);
    this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.contentLayout.setTag(null);
    this.toolbarMain = (app.ui.binding.ToolbarMainBinding) bindings[2];
    setContainedBinding(this.toolbarMain);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.toolbarMain);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar also counts, so the result is true while either binding is
    // dirty.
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
