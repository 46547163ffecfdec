/*
 * Holds the login screen's views as public final fields, each set once by the constructor from the
 * array that its subclass casts. Callers read the widgets directly from these fields.
 * ViewDataBinding first receives the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginBindingBase extends ViewDataBinding {
  public final MaterialButton btnLogin;

  public final TextInputEditText edtCorporateId;

  public final TextInputEditText edtEmailOrPhone;

  public final TextInputEditText edtPass;

  public final AppCompatImageView ivBack;

  public final LinearLayoutCompat llCorporate;

  public final LinearLayoutCompat llRetail;

  public final AppCompatTextView tvCorporate;

  public final AppCompatTextView tvForgotPass;

  /**
   * Holds the TextInputLayout found through R.id.tvInputCorp. tilInputPass and tilInputPhone are
   * filled the same way from tvInputPass and tvInputPhone.
   */
  public final TextInputLayout tilInputCorp;

  public final TextInputLayout tilInputPass;

  public final TextInputLayout tilInputPhone;

  public final AppCompatTextView tvOr;

  public final AppCompatTextView tvRetail;

  public final AppCompatTextView tvSkip;

  /**
   * Parameters are ordered by field name, so several of the same type sit side by side, such as
   * three TextInputEditText and three TextInputLayout. A caller that swaps two of these compiles
   * but fills the wrong fields.
   */
  public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, TextInputEditText edtCorporateId, TextInputEditText edtEmailOrPhone,
      TextInputEditText edtPass, AppCompatImageView ivBack, LinearLayoutCompat llCorporate,
      LinearLayoutCompat llRetail, AppCompatTextView tvCorporate, AppCompatTextView tvForgotPass,
      TextInputLayout tilInputCorp, TextInputLayout tilInputPass, TextInputLayout tilInputPhone,
      AppCompatTextView tvOr, AppCompatTextView tvRetail, AppCompatTextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edtCorporateId = edtCorporateId;
    this.edtEmailOrPhone = edtEmailOrPhone;
    this.edtPass = edtPass;
    this.ivBack = ivBack;
    this.llCorporate = llCorporate;
    this.llRetail = llRetail;
    this.tvCorporate = tvCorporate;
    this.tvForgotPass = tvForgotPass;
    this.tilInputCorp = tilInputCorp;
    this.tilInputPass = tilInputPass;
    this.tilInputPhone = tilInputPhone;
    this.tvOr = tvOr;
    this.tvRetail = tvRetail;
    this.tvSkip = tvSkip;
  }
}
