/*
 * Holds typed references to the views of a claim form: a submit button, seven text inputs, a
 * country spinner, a form layout and a scroll view. The constructor passes the binding component,
 * root view and local field count to ViewDataBinding. It then stores each view in a final field,
 * so the references are fixed once the binding exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ClaimFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final AppCompatEditText addressEdit;

  @NonNull
  public final AppCompatEditText cityEdit;

  @NonNull
  public final AppCompatEditText stateEdit;

  @NonNull
  public final AppCompatEditText pinCodeEdit;

  @NonNull
  public final LinearLayoutCompat formLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner countrySpinner;


  public ClaimFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, AppCompatEditText nameEdit, AppCompatEditText phoneEdit,
      AppCompatEditText emailEdit, AppCompatEditText addressEdit, AppCompatEditText cityEdit,
      AppCompatEditText stateEdit, AppCompatEditText pinCodeEdit,
      LinearLayoutCompat formLayout, NestedScrollView scrollView, Spinner countrySpinner) {
    // Views are stored exactly as passed. The @NonNull annotations are not checked at run time, so
    // the caller must supply every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.emailEdit = emailEdit;
    this.addressEdit = addressEdit;
    this.cityEdit = cityEdit;
    this.stateEdit = stateEdit;
    this.pinCodeEdit = pinCodeEdit;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.countrySpinner = countrySpinner;
  }

}
