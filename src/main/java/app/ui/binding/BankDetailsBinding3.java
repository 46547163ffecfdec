/*
 * Binds a bank-details layout of eight view slots to typed fields, with no data variables. The
 * static id table feeds mapBindings, and the second constructor casts the returned array and hands
 * it to the base class in that class's parameter order. The dirty-flag methods then only track
 * whether a rebind is pending, because there are no expressions to evaluate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.drataro.activity.R;

public class BankDetailsBinding3 extends BankDetailsBindingBase {
  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  public BankDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the views under root and returns an array of 8 slots: slot 0 for the root
    // and slots 1 to 7 for the ids in sViewsWithIds. The count must exceed the highest slot that
    // is used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  static {
    // Null because this layout includes no other layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.edtAccountNo, 2);
    sViewsWithIds.put(R.id.edtHolderName, 3);
    sViewsWithIds.put(R.id.edtIFSCCode, 4);
    sViewsWithIds.put(R.id.btnGetBankDetails, 5);
    sViewsWithIds.put(R.id.edtBankName, 6);
    sViewsWithIds.put(R.id.edtBranchName, 7);
  }

  public BankDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order. For example,
    // R.id.btnGetBankDetails sits in slot 5, so bindings[5] becomes btnGetBankDetails. A view of
    // another class in any slot throws ClassCastException here.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatButton) bindings[5]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
    // this.root is the LinearLayoutCompat from slot 0, while setRootTag below receives the View
    // parameter of the same name.
    this.root.setTag(null);
    setRootTag(root);
    // Replaces the all-ones value that the field initializer gave mDirtyFlags with 0x1 and
    // schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means invalidateAll ran after the last executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is all a rebind does, since nothing here is computed from variables.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so a change never marks this binding dirty.
    return false;
  }

  // No variables are bound in this layout; every id is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
