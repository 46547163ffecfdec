/*
 * Maps the register layout, 11 binding slots, into RegisterBinding. Slot 1 (llTop) wraps the
 * toolbar include bound to slot 2, and eight views found by id fill slots 3 to 10. With one
 * include, execute, pending and invalidate calls forward to mboundView2 alone, and the flag word
 * records whether a full rebind is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class RegisterBindingImpl extends RegisterBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // 11 must match the count given to mapBindings; slot 0 is the root CoordinatorLayout.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(
            1,
            new String[]{"toolbar_main"},
            new int[]{2},
            new int[]{R.layout.toolbar_main});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvTitle, 3);
        VIEW_IDS.put(R.id.ll_motorClaim, 4);
        VIEW_IDS.put(R.id.tvClaimNo, 5);
        VIEW_IDS.put(R.id.tvEmailId, 6);
        VIEW_IDS.put(R.id.tvContactNo, 7);
        // The view with id tvInputPhone lands in slot 8 and is passed as tilInputPhone.
        VIEW_IDS.put(R.id.tvInputPhone, 8);
        VIEW_IDS.put(R.id.edtClaimAmount, 9);
        VIEW_IDS.put(R.id.btnRegister, 10);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final LinearLayoutCompat llTop;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1;
    public RegisterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mboundView2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
               if (dirtyFlags != 0) {
                   return true;
               }
           }
           if (mboundView2.hasPendingBindings()) {
               return true;
           }
           return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is bit 1, the first bit past the one local field slot passed to super.
                dirtyFlags = 2;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    public RegisterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow RegisterBinding's parameter order, so slot numbers are not ascending; slot
        // 10 (btnRegister) comes first.
        super(bindingComponent, view, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (ToolbarMainBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the binding tag mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.llTop = (LinearLayoutCompat) bindings[1];
        this.llTop.setTag(null);
        // The toolbar include now routes its rebind requests through this binding.
        this.setContainedBinding(mboundView2);
        setRootTag(view);
        invalidateAll();
    }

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
