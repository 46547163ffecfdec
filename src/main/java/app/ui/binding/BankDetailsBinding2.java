/*
 * Binds the bank details claim form layout. The two-argument constructor has mapBindings walk the
 * inflated view tree into 13 slots, and the three-argument constructor casts those slots into the
 * form's views. It also stores the included toolbar's binding and registers it as contained. No
 * variables or observable fields are bound, so the dirty flags only record that a rebind was
 * requested. executeBindings clears them and then hands the work to the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import androidx.databinding.DataBindingComponent;
public class BankDetailsBinding2 extends ClaimFormBinding {

    /**
     * Sized 13 to match the slot count given to mapBindings. Include group 0 places the toolbar
     * include inside slot 0, the root, and its binding lands in slot 1.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(13);
    /**
     * Maps each view id to the slot that mapBindings fills, slots 2 to 12 after the include slot.
     * Changing an index here needs the matching cast in the three-argument constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // binding slots for the included toolbar and the views with ids
    static {
        INCLUDES.setIncludes(0, new String[] { "toolbar_main" }, new int[] { 1 }, new int[] { R.layout.toolbar_main });
        VIEW_IDS.put(R.id.scrollView, 2);
        VIEW_IDS.put(R.id.llHideForMotorDocument, 3);
        VIEW_IDS.put(R.id.edtPolicyNo, 4);
        VIEW_IDS.put(R.id.edtEmailId, 5);
        VIEW_IDS.put(R.id.edtHealthCard, 6);
        VIEW_IDS.put(R.id.edtAccountNo, 7);
        VIEW_IDS.put(R.id.edtBankName, 8);
        VIEW_IDS.put(R.id.edtBranchName, 9);
        VIEW_IDS.put(R.id.edtIfscCode, 10);
        VIEW_IDS.put(R.id.spinnerAccountType, 11);
        VIEW_IDS.put(R.id.btnSave, 12);
    }

    public final ToolbarMainBinding toolbarBinding;

    public final LinearLayoutCompat rootLayout;

    /**
     * -1 sets every bit. invalidateAll() replaces it with 1 before the constructor returns.
     */
    public long dirtyFlags = -1L;

    public BankDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked after this binding's lock is released; pending work at either
        // level makes the result true.
        if (toolbarBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Invalidating the toolbar too makes a full rebind refresh it as well. requestRebind then
        // schedules executeBindings instead of running it at once.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    public BankDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. Arguments follow the
        // parent constructor's parameter order, not slot order: slot 12 (btnSave) comes first and
        // slot 11 (the spinner) last.
        super(bindingComponent, root, 0, (MaterialButton) bindings[12], (AppCompatEditText) bindings[7],
                (AppCompatEditText) bindings[8], (AppCompatEditText) bindings[9],
                (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[10],
                (AppCompatEditText) bindings[4], (LinearLayoutCompat) bindings[3], (NestedScrollView) bindings[2],
                (Spinner) bindings[11]);
        // Slot 1 holds the binding that mapBindings created for the toolbar include, not a view.
        // setContainedBinding makes this binding its container.
        this.toolbarBinding = (ToolbarMainBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the tag that marked the root for mapping, after its slot has been read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must stay last, because invalidateAll() dereferences toolbarBinding, which is assigned just above.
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
