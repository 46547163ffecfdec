/*
 * Holds two radio buttons for a binding subclass. The constructor passes the component, root and
 * field count to ViewDataBinding and stores the buttons in the order the caller gives them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioPairBaseBinding extends ViewDataBinding {

    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    public RadioPairBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                RadioButton firstRadio, RadioButton secondRadio) {
        super(bindingComponent, root, localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

}
