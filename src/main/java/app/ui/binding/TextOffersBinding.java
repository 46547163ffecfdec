/*
 * Declares typed references to an offers text view and the included toolbar binding, which the
 * constructor stores under matching names; the text comes first in parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOffersBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarMainBinding toolbarMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textOffers;

    public TextOffersBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.appcompat.widget.AppCompatTextView textOffers
        ,ToolbarMainBinding toolbarMain
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOffers = textOffers;
        this.toolbarMain = toolbarMain;
    }
}
