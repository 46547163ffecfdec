/*
 * Holds a Toolbar view reference for a layout binding, and passes the binding component, root view
 * and local field count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    public ActivityToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
