/*
 * Declares typed references to a terms screen's views, a container, a list and a text, plus the
 * included toolbar binding; the constructor stores each under its matching name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TermsBinding2 extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView termsText;
    @NonNull
    public final android.widget.RelativeLayout containerLayout;
    @NonNull
    public final ToolbarMainBinding toolbarMain;

    /**
     * Parameters come in a different order from the fields and are matched to them by name, so a
     * caller follows the parameter order.
     */
    public TermsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.RelativeLayout containerLayout
        ,androidx.recyclerview.widget.RecyclerView recyclerView
        ,ToolbarMainBinding toolbarMain
        ,androidx.appcompat.widget.AppCompatTextView termsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.toolbarMain = toolbarMain;
        this.termsText = termsText;
    }
}
