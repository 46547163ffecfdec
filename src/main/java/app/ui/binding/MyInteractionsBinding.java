/*
 * Binds a screen with a toolbar and a RecyclerView. mapBindings fills 4 slots: the
 * CoordinatorLayout root in slot 0, a LinearLayoutCompat in slot 1 holding the toolbar include,
 * the toolbar binding in slot 2 and the RecyclerView in slot 3. The RecyclerView goes to
 * RecyclerBaseBinding, and the toolbar binding is stored and registered as contained.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's flags and then
 * forward to the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;

import androidx.databinding.DataBindingComponent;
public class MyInteractionsBinding extends RecyclerBaseBinding {

    public static final IncludedLayouts INCLUDES = new IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // binding slots for the included toolbar and the views with ids
    static {
        // Group index 1 means the include sits inside slot 1 (llContainer), not the root; its
        // binding is stored at slot 2.
        INCLUDES.setIncludes(1, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        VIEW_IDS.put(R.id.rvMyInteractions, 3);
    }

    public final ToolbarMainBinding toolbarBinding;
    public final LinearLayoutCompat llContainer;

    public long dirtyFlags = -1L;

    public MyInteractionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        // Runs only after the lock is released; a pending toolbar alone is enough to report true.
        if (this.toolbarBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    public MyInteractionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked. Only slot 3 is passed up;
        // the other slots are cast here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llContainer = (LinearLayoutCompat) bindings[1];
        this.llContainer.setTag(null);
        this.toolbarBinding = (ToolbarMainBinding) bindings[2];
        setContainedBinding(this.toolbarBinding);

        setRootTag(root);
        // Kept last because invalidateAll() calls toolbarBinding.invalidateAll(), so toolbarBinding must already be set.
        invalidateAll();
    }

    /**
     * Declared below the constructor. Java ignores field declaration order, and the constructor
     * assigns it from slot 0.
     */
    public final CoordinatorLayout rootLayout;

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
