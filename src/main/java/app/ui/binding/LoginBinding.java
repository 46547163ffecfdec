/*
 * Binds a sixteen-slot login layout. Its root is a RelativeLayout in slot 0, and the other fifteen
 * views are found through the id table. The second constructor casts each slot to its widget class
 * and passes them to LoginBindingBase in that class's parameter order. With no variables or
 * includes, the remaining methods only set, test and clear a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.drataro.activity.R;

public class LoginBinding extends LoginBindingBase {
  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  // views
  public final RelativeLayout mboundView0;

  public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 is one more than the highest slot, 15, which holds tv_or. Adding an id needs both a new
    // table entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvSkip, 2);
    // The tvInput ids name TextInputLayout containers, which the base class stores in its tilInput
    // fields.
    sViewsWithIds.put(R.id.tvInputPhone, 3);
    sViewsWithIds.put(R.id.edtEmailOrPhone, 4);
    sViewsWithIds.put(R.id.tvInputCorp, 5);
    sViewsWithIds.put(R.id.edtCorporateId, 6);
    sViewsWithIds.put(R.id.tvInputPass, 7);
    sViewsWithIds.put(R.id.edtPass, 8);
    sViewsWithIds.put(R.id.btnLogin, 9);
    sViewsWithIds.put(R.id.tvForgotPass, 10);
    sViewsWithIds.put(R.id.llCorporate, 11);
    sViewsWithIds.put(R.id.tvCorporate, 12);
    sViewsWithIds.put(R.id.llRetail, 13);
    sViewsWithIds.put(R.id.tvRetail, 14);
    sViewsWithIds.put(R.id.tv_or, 15);
  }

  public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.btnLogin maps to slot 9, so bindings[9] is cast to MaterialButton and
    // becomes btnLogin. R.id.tvInputCorp maps to slot 5 and becomes tilInputCorp.
    super(bindingComponent, root, 0
      , (com.google.android.material.button.MaterialButton) bindings[9]
      , (com.google.android.material.textfield.TextInputEditText) bindings[6]
      , (com.google.android.material.textfield.TextInputEditText) bindings[4]
      , (com.google.android.material.textfield.TextInputEditText) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (com.google.android.material.textfield.TextInputLayout) bindings[5]
      , (com.google.android.material.textfield.TextInputLayout) bindings[7]
      , (com.google.android.material.textfield.TextInputLayout) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root view's tag before setRootTag records this binding against root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first rebind.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing else happens on a rebind, because no expressions are bound.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so this always reports that nothing changed.
    return false;
  }

  // No variables are bound in this layout; every id is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
