/*
 * Holds the retail login layout's views as public final fields, each assigned once by the
 * constructor from the subclass's cast slot array. ViewDataBinding first receives the component,
 * root and local field count. Compared with the login base class, it adds llRetailButton,
 * llRetailFields and rlCorpFields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginRetailBindingBase extends ViewDataBinding {
  public final MaterialButton btnLogin;

  public final TextInputEditText edtCorporateId;

  public final TextInputEditText edtEmailOrPhone;

  public final TextInputEditText edtPass;

  public final AppCompatImageView ivBack;

  public final LinearLayoutCompat llCorporate;

  /**
   * Filled from R.id.llRetail, slot 14 of the subclass, and not the same view as llRetailFields.
   */
  public final LinearLayoutCompat llRetailButton;

  public final LinearLayoutCompat llRetailFields;

  /**
   * The only RelativeLayout among these fields, filled from R.id.rlCorpFields in slot 5.
   */
  public final RelativeLayout rlCorpFields;

  public final AppCompatTextView tvCorporate;

  public final AppCompatTextView tvForgotPass;

  public final TextInputLayout tilInputCorp;

  public final TextInputLayout tilInputPass;

  public final TextInputLayout tilInputPhone;

  public final AppCompatTextView tvOr;

  public final AppCompatTextView tvRetail;

  public final AppCompatTextView tvSkip;

  /**
   * Parameters are ordered by field name, not by slot. The three LinearLayoutCompat, the three
   * TextInputEditText and the three TextInputLayout parameters each sit next to one another, so
   * swapping two compiles but silently fills the wrong field.
   */
  public LoginRetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, TextInputEditText edtCorporateId, TextInputEditText edtEmailOrPhone,
      TextInputEditText edtPass, AppCompatImageView ivBack, LinearLayoutCompat llCorporate,
      LinearLayoutCompat llRetailButton, LinearLayoutCompat llRetailFields, RelativeLayout rlCorpFields,
      AppCompatTextView tvCorporate, AppCompatTextView tvForgotPass, TextInputLayout tilInputCorp,
      TextInputLayout tilInputPass, TextInputLayout tilInputPhone, AppCompatTextView tvOr,
      AppCompatTextView tvRetail, AppCompatTextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edtCorporateId = edtCorporateId;
    this.edtEmailOrPhone = edtEmailOrPhone;
    this.edtPass = edtPass;
    this.ivBack = ivBack;
    this.llCorporate = llCorporate;
    this.llRetailButton = llRetailButton;
    this.llRetailFields = llRetailFields;
    this.rlCorpFields = rlCorpFields;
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
