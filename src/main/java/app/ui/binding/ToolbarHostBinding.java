/*
 * Stores a Toolbar view reference for a layout binding; the other constructor arguments go
 * unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarHostBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolbarHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
