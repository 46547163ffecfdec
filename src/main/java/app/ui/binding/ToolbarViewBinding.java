/*
 * Binds a layout whose root view is the Toolbar itself. With no includes and no id map,
 * mapBindings fills one slot with the root, which becomes the base class's toolbar. Nothing is
 * bound, so the dirty flags only record a requested rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
public class ToolbarViewBinding extends ToolbarBaseBinding {

    public static final IncludedLayouts INCLUDES = null;
    /**
     * Null because no view besides the root needs a slot, so mapBindings is asked for one slot
     * only.
     */
    public static final SparseIntArray VIEW_IDS = null;

    public long dirtyFlags = -1;

    public ToolbarViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ToolbarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[0]);
        // The toolbar is slot 0 and also the root, so its mapping tag is cleared here. setRootTag
        // then attaches this binding to the same view.
        this.toolbar.setTag(null);
        setRootTag(root);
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
