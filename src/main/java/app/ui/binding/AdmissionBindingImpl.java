/*
 * Maps the admission layout's views into ten binding slots and hands them to AdmissionBinding,
 * keeping the root LinearLayoutCompat for itself. The static tables say where each slot comes
 * from: slot 0 is the root, slot 1 is the toolbar_main include inside it, and slots 2 to 9 are
 * views found by id. Rebinding only clears dirtyFlags and forwards to the toolbar binding, which
 * invalidateAll and hasPendingBindings also consult.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class AdmissionBindingImpl extends AdmissionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayoutCompat containerLayout;

    public long dirtyFlags = -1L;

    static {
        // Ten matches the slot count passed to mapBindings; setIncludes(0, ...) says that the view
        // in slot 0 holds the toolbar_main include, whose binding goes into slot 1.
        ViewDataBinding.IncludedLayouts _sincludes = new ViewDataBinding.IncludedLayouts(10);
        _sincludes.setIncludes(0
            ,new String[] {"toolbar_main"}
            ,new int[] {1}
            ,new int[] {R.layout.toolbar_main});
        sIncludes = _sincludes;
        // Each entry maps a view id to its slot, e.g. R.id.btnNext to 9, which the constructor
        // casts to the MaterialButton passed as nextButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtAlterConNum, 2);
        sViewsWithIds.put(R.id.edtAlterEmail, 3);
        sViewsWithIds.put(R.id.tvDateAdmission, 4);
        sViewsWithIds.put(R.id.rlDateDischarge, 5);
        sViewsWithIds.put(R.id.tvDateDischarge, 6);
        sViewsWithIds.put(R.id.edtAliment, 7);
        sViewsWithIds.put(R.id.edtComplaint, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
    }

    public AdmissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AdmissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The date views at slots 4 and 6 become inEdit and
        // disEdit, and the layout at slot 5 becomes dateLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (ToolbarMainBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.containerLayout.setTag(null);
        // Registers the toolbar binding as a child so that it rebinds with this one; it has to
        // follow super, which stores toolbarMain.
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // No variables are bound in this layout; every id is accepted.
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarMain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is 1 shifted by the local field count of 1 passed to super; any nonzero
                // value keeps hasPendingBindings true until executeBindings clears it.
                dirtyFlags = 0x2L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }
}
