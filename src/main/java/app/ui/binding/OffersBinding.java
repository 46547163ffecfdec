/*
 * Declares typed references to an offers screen's views and stores each once, from the
 * constructor, under matching names: two buy controls, the outer container, a no-data layout, the
 * offers list, an offer text and the included toolbar binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OffersBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buyButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView buyPolicyButton;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    @NonNull
    public final android.widget.RelativeLayout nodataLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView offersRecycler;
    @NonNull
    public final ToolbarMainBinding toolbarMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView offerText;

    /**
     * Parameters follow the same order as the field declarations, and each one is assigned to the
     * field of the same name; the two AppCompatTextView parameters could be swapped without a
     * compile error.
     */
    public OffersBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.appcompat.widget.AppCompatButton buyButton
        ,androidx.appcompat.widget.AppCompatTextView buyPolicyButton
        ,androidx.appcompat.widget.LinearLayoutCompat containerLayout
        ,android.widget.RelativeLayout nodataLayout
        ,androidx.recyclerview.widget.RecyclerView offersRecycler
        ,ToolbarMainBinding toolbarMain
        ,androidx.appcompat.widget.AppCompatTextView offerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
        this.buyPolicyButton = buyPolicyButton;
        this.containerLayout = containerLayout;
        this.nodataLayout = nodataLayout;
        this.offersRecycler = offersRecycler;
        this.toolbarMain = toolbarMain;
        this.offerText = offerText;
    }
}
