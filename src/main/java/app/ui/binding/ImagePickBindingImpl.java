package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

/**
 * Picker binding with no includes, so j, v and w touch only its own flags.
 */
public class ImagePickBindingImpl extends ImagePickBinding {

  public static final ViewDataBinding.j_2 sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout includes no other layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivGallery, 1);
    // Slot 1 feeds galleryImage and slot 2 cameraImage, matching the super call. Slot 0 is the
    // root.
    sViewsWithIds.put(R.id.ivCamera, 2);
  }

  public long dirtyFlags = -1L;

  public ImagePickBindingImpl(@Nullable d.m.e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ImagePickBindingImpl(d.m.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        );
    this.rootLayout.setTag(null);
    F(root);
    w();
  }

  @Override
  public void j() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean v() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void w() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    D();
  }

}
