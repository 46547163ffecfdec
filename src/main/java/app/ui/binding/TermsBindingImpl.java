/*
 * Maps the terms layout into five binding slots, passing four to TermsBinding2 and keeping the
 * root CoordinatorLayout. The toolbar_main include sits inside the RelativeLayout at slot 1, and
 * its binding fills slot 2; slots 3 and 4 are found by id. Rebinding clears dirtyFlags and
 * forwards to the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class TermsBindingImpl extends TermsBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    public long dirtyFlags = -1L;

    static {
        // Five matches the mapBindings slot count: slot 0 is the root, 1 the container, 2 the
        // toolbar binding, and 3 and 4 come from the id table.
        ViewDataBinding.IncludedLayouts _sincludes = new ViewDataBinding.IncludedLayouts(5);
        _sincludes.setIncludes(1
            ,new String[] {"toolbar_main"}
            ,new int[] {2}
            ,new int[] {R.layout.toolbar_main});
        sIncludes = _sincludes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMyInteractions, 3);
        sViewsWithIds.put(R.id.txtTerms, 4);
    }

    public TermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super stores the container at slot 1 as containerLayout, which is why its tag can only
        // be cleared after this call.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (ToolbarMainBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.containerLayout.setTag(null);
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
        // This binding's own flags are checked under the lock before the toolbar binding, which
        // reports its own pending state.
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
                // value keeps hasPendingBindings true until executeBindings resets it to 0.
                dirtyFlags = 0x2L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }
}
