/*
 * Builds the picker binding from an inflated view. mapBindings fills a 3-slot array with no
 * includes: the root goes in slot 0, and the gallery and camera images found by id go in slots 1
 * and 2. The second constructor hands these views to ImagePickBinding. MotorClaimBindingImpl holds
 * this binding as a nested one and invalidates, checks and executes it along with its own flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

/**
 * Picker binding with no includes, so executeBindings, hasPendingBindings and invalidateAll touch only its own flags.
 */
public class ImagePickBindingImpl extends ImagePickBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivGallery, 1);
    sViewsWithIds.put(R.id.ivCamera, 2);
  }

  public long dirtyFlags = -1L;

  public ImagePickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // sIncludes is null because this layout includes no other layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ImagePickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes cameraImage and slot 1 becomes galleryImage, matching the ids registered in
    // sViewsWithIds.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        );
    // rootLayout is the base-class field already set by super, so its mapping tag can be cleared
    // here.
    this.rootLayout.setTag(null);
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
