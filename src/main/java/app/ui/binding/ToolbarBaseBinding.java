/*
 * Base binding holding a single Toolbar. The constructor passes the component, root and field
 * count to ViewDataBinding and stores the toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

}
