/*
 * Holds typed references to the views of a motor-claim screen, plus the nested image-picker
 * binding. The views are title and step labels with previous and next arrows, a loss date-time
 * label, a document-type spinner, a loss-details input, a list of claim images, a scroll view, a
 * layout and a save button. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and stores each reference in a final field. MotorClaimBindingImpl
 * supplies all of them from its mapped array.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MotorClaimBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatEditText lossDetailsEdit;

  @NonNull
  public final AppCompatImageView arrowNextImage;

  @NonNull
  public final AppCompatImageView arrowPreImage;

  /**
   * This is a nested binding, not a view. MotorClaimBindingImpl passes it to setContainedBinding and includes it in
   * executeBindings, hasPendingBindings and invalidateAll.
   */
  @NonNull
  public final ImagePickBinding imagePickLayout;

  @NonNull
  public final LinearLayoutCompat motorClaimLayout;

  @NonNull
  public final RecyclerView claimImagesList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatSpinner docTypeSpinner;

  @NonNull
  public final AppCompatTextView dateTimeLossText;

  @NonNull
  public final AppCompatTextView motorStepsText;

  @NonNull
  public final AppCompatTextView titleText;


  public MotorClaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, AppCompatEditText lossDetailsEdit,
      AppCompatImageView arrowNextImage, AppCompatImageView arrowPreImage,
      ImagePickBinding imagePickLayout, LinearLayoutCompat motorClaimLayout,
      RecyclerView claimImagesList, NestedScrollView scrollView, AppCompatSpinner docTypeSpinner,
      AppCompatTextView dateTimeLossText, AppCompatTextView motorStepsText,
      AppCompatTextView titleText) {
    // MotorClaimBindingImpl passes 1 as the local field count, so ViewDataBinding reserves one
    // observable-field slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.lossDetailsEdit = lossDetailsEdit;
    this.arrowNextImage = arrowNextImage;
    this.arrowPreImage = arrowPreImage;
    // imagePickLayout must be stored here before the subclass calls setContainedBinding on it.
    this.imagePickLayout = imagePickLayout;
    this.motorClaimLayout = motorClaimLayout;
    this.claimImagesList = claimImagesList;
    this.scrollView = scrollView;
    this.docTypeSpinner = docTypeSpinner;
    this.dateTimeLossText = dateTimeLossText;
    this.motorStepsText = motorStepsText;
    this.titleText = titleText;
  }

}
