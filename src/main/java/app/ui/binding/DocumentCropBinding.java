/*
 * Holds typed references to the views of a document-cropping screen: a crop view, a document
 * image, two layouts, and reset and save buttons. The constructor forwards the binding component,
 * root view and field count to ViewDataBinding and stores each view in a final field.
 * DocumentCropBindingImpl fills these fields from its mapped array.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class DocumentCropBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatImageView documentImage;

  @NonNull
  public final LinearLayoutCompat editLayout;

  @NonNull
  public final LinearLayoutCompat imageLayout;


  public DocumentCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton resetButton, AppCompatButton saveButton, CropImageView cropImageView,
      AppCompatImageView documentImage, LinearLayoutCompat editLayout,
      LinearLayoutCompat imageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.cropImageView = cropImageView;
    this.documentImage = documentImage;
    this.editLayout = editLayout;
    this.imageLayout = imageLayout;
  }

}
