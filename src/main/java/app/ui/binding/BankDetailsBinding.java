/*
 * Holds typed references to the views of a bank-details screen: a title label, a steps label, two
 * arrow images, two layouts, a scroll view, five text inputs, a fetch button and a save button.
 * The constructor hands the binding component, root view and local field count to ViewDataBinding.
 * It then stores each view in a final field, so the references stay fixed for the life of the
 * binding. BankDetailsBindingImpl supplies these views from its mapped array.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BankDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton getBankDetailsButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatEditText accountNoEdit;

  @NonNull
  public final AppCompatEditText bankNameEdit;

  @NonNull
  public final AppCompatEditText branchNameEdit;

  @NonNull
  public final AppCompatEditText holderNameEdit;

  @NonNull
  public final AppCompatEditText ifscCodeEdit;

  @NonNull
  public final AppCompatImageView arrowNextImage;

  @NonNull
  public final AppCompatImageView arrowPreImage;

  @NonNull
  public final LinearLayoutCompat hideForDocumentLayout;

  @NonNull
  public final LinearLayoutCompat motorClaimLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView motorStepsText;

  @NonNull
  public final AppCompatTextView titleText;


  public BankDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton getBankDetailsButton, MaterialButton saveButton,
      AppCompatEditText accountNoEdit, AppCompatEditText bankNameEdit,
      AppCompatEditText branchNameEdit, AppCompatEditText holderNameEdit,
      AppCompatEditText ifscCodeEdit, AppCompatImageView arrowNextImage,
      AppCompatImageView arrowPreImage, LinearLayoutCompat hideForDocumentLayout,
      LinearLayoutCompat motorClaimLayout, NestedScrollView scrollView,
      AppCompatTextView motorStepsText, AppCompatTextView titleText) {
    // The local field count sets how many observable-field slots ViewDataBinding reserves, and
    // BankDetailsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored exactly as passed. The @NonNull annotations are not checked at run time, so
    // the caller must supply every view.
    this.getBankDetailsButton = getBankDetailsButton;
    this.saveButton = saveButton;
    this.accountNoEdit = accountNoEdit;
    this.bankNameEdit = bankNameEdit;
    this.branchNameEdit = branchNameEdit;
    this.holderNameEdit = holderNameEdit;
    this.ifscCodeEdit = ifscCodeEdit;
    this.arrowNextImage = arrowNextImage;
    this.arrowPreImage = arrowPreImage;
    this.hideForDocumentLayout = hideForDocumentLayout;
    this.motorClaimLayout = motorClaimLayout;
    this.scrollView = scrollView;
    this.motorStepsText = motorStepsText;
    this.titleText = titleText;
  }

}
