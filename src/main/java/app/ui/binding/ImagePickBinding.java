/*
 * Holds references to a picker view's root layout and its camera and gallery images. The
 * constructor passes the binding component, root and field count to ViewDataBinding and stores
 * each view in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePickBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final AppCompatImageView galleryImage;

  @NonNull
  public final LinearLayoutCompat rootLayout;


  public ImagePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cameraImage, AppCompatImageView galleryImage,
      LinearLayoutCompat rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
    this.galleryImage = galleryImage;
    this.rootLayout = rootLayout;
  }

}
