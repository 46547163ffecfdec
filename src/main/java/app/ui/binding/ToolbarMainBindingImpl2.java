/*
 * Binds a layout whose only slot is its root Toolbar into ToolbarHostBinding. With no includes and
 * no id-only views, mapBindings fills a one-element array. The binding methods merely set or clear
 * one dirty bit, because there are no children or variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarMainBindingImpl2 extends ToolbarHostBinding {

    /**
     * Null tables tell mapBindings there are no includes and no views found by id, so slot 0 is
     * the only entry.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;

    public long dirtyFlags = -1;
public ToolbarMainBindingImpl2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEW_IDS));
    }
    
@Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
               if (dirtyFlags != 0) {
                   return true;
               }
           }
           return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is bit 0, since no local field slots are declared (count 0 in the super call).
                dirtyFlags = 1;
        }
        requestRebind();
    }
    
    public ToolbarMainBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        // toolbar is set by the superclass from slot 0; clearing its tag removes the binding tag
        // used to find it.
        this.toolbar.setTag(null);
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
