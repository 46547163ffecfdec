/*
 * Binds an eighteen-slot login layout. Besides the views of the sixteen-slot login binding, it
 * holds a retail field group in slot 2 and a corporate field block in slot 5. Slot 0 is the root
 * RelativeLayout, and slots 1 to 17 come from the id table. The second constructor casts them into
 * LoginRetailBindingBase, and the other methods keep only a dirty flag because nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.drataro.activity.R;

public class LoginRetailBinding extends LoginRetailBindingBase {
  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  // views
  public final RelativeLayout mboundView0;

  public LoginRetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 18 covers slots 0 to 17, and tv_or holds the highest slot, 17. Slot numbers here differ from
    // the sixteen-slot login binding, for example btnLogin is 10 here and 9 there.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.llRetailFields, 2);
    sViewsWithIds.put(R.id.tvInputPhone, 3);
    sViewsWithIds.put(R.id.edtEmailOrPhone, 4);
    sViewsWithIds.put(R.id.rlCorpFields, 5);
    sViewsWithIds.put(R.id.tvInputCorp, 6);
    sViewsWithIds.put(R.id.edtCorporateId, 7);
    sViewsWithIds.put(R.id.tvInputPass, 8);
    sViewsWithIds.put(R.id.edtPass, 9);
    sViewsWithIds.put(R.id.btnLogin, 10);
    sViewsWithIds.put(R.id.tvForgotPass, 11);
    // R.id.llRetail (slot 14) is stored in the field llRetailButton. R.id.llRetailFields (slot 2)
    // is a different view, stored in llRetailFields.
    sViewsWithIds.put(R.id.llCorporate, 12);
    sViewsWithIds.put(R.id.tvCorporate, 13);
    sViewsWithIds.put(R.id.llRetail, 14);
    sViewsWithIds.put(R.id.tvRetail, 15);
    sViewsWithIds.put(R.id.tvSkip, 16);
    sViewsWithIds.put(R.id.tv_or, 17);
  }

  public LoginRetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base class's order. btnLogin comes first from slot 10, then
    // edtCorporateId from slot 7, and slot 5 is cast to RelativeLayout as rlCorpFields. A
    // mismatched class in any slot throws ClassCastException during construction.
    super(bindingComponent, root, 0
      , (com.google.android.material.button.MaterialButton) bindings[10]
      , (com.google.android.material.textfield.TextInputEditText) bindings[7]
      , (com.google.android.material.textfield.TextInputEditText) bindings[4]
      , (com.google.android.material.textfield.TextInputEditText) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
      , (android.widget.RelativeLayout) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (com.google.android.material.textfield.TextInputLayout) bindings[6]
      , (com.google.android.material.textfield.TextInputLayout) bindings[8]
      , (com.google.android.material.textfield.TextInputLayout) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding against root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x1 and requests the first rebind.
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
    synchronized(this) {
        // With no bound expressions, resetting the flag is the whole rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // No variables are bound in this layout; every id is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
