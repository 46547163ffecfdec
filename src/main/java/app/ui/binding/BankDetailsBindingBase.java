/*
 * Holds final references to the bank-details views. The constructor sets each one once, from
 * arguments that the subclass casts out of its binding array, and first passes the component, root
 * and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class BankDetailsBindingBase extends ViewDataBinding {
  public final AppCompatButton btnGetBankDetails;

  public final AppCompatEditText edtAccountNo;

  public final AppCompatEditText edtBankName;

  public final AppCompatEditText edtBranchName;

  public final AppCompatEditText edtHolderName;

  public final AppCompatEditText edtIFSCCode;

  /**
   * The subclass fills this from slot 0 and clears that view's tag through it.
   */
  public final LinearLayoutCompat root;

  public final AppCompatTextView tvTitle;

  /**
   * Parameter order, not slot order, decides which view lands in which field. Five parameters
   * share AppCompatEditText, so swapping two of them in a caller compiles but fills the wrong
   * fields.
   */
  public BankDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnGetBankDetails, AppCompatEditText edtAccountNo, AppCompatEditText edtBankName,
      AppCompatEditText edtBranchName, AppCompatEditText edtHolderName, AppCompatEditText edtIFSCCode,
      LinearLayoutCompat root, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetBankDetails = btnGetBankDetails;
    this.edtAccountNo = edtAccountNo;
    this.edtBankName = edtBankName;
    this.edtBranchName = edtBranchName;
    this.edtHolderName = edtHolderName;
    this.edtIFSCCode = edtIFSCCode;
    this.root = root;
    this.tvTitle = tvTitle;
  }
}
