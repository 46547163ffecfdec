/*
 * Exposes the single Toolbar of the toolbar_main layout; InsuranceFormBindingImpl receives an
 * instance from slot 4 and registers it as a contained binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMainBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarMainBinding(Object _bindingComponent,
                              View _root,
                              int _localFieldCount,
                              Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
