/*
 * Holds a terms text view and accept and decline buttons inside a button row for a binding
 * subclass. The constructor passes the component, root and field count to ViewDataBinding, then
 * stores each view as a public final field. Both buttons share a type, so callers must pass accept
 * before decline.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TermsBaseBinding extends ViewDataBinding {

    public final MaterialButton btnAccept;
    public final MaterialButton btnDecline;

    public final LinearLayoutCompat llButtons;

    public final AppCompatTextView tvTerms;

    public TermsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                            MaterialButton btnAccept, MaterialButton btnDecline,
                            LinearLayoutCompat llButtons, AppCompatTextView tvTerms) {
        super(bindingComponent, root, localFieldCount);
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.llButtons = llButtons;
        this.tvTerms = tvTerms;
    }

}
