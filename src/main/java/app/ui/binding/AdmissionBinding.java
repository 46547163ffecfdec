/*
 * Declares typed references to an admission form's views and stores each one once, from the
 * constructor: one button, six editable text fields, a layout, and the binding of the included
 * toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdmissionBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText alimentEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText contactEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText secondaryEmailEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText complaintEdit;
    /**
     * Holds the binding of the included toolbar layout rather than a view; the subclass registers
     * it as contained, so its rebinds follow this one.
     */
    @NonNull
    public final ToolbarMainBinding toolbarMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText disEdit;
    @NonNull
    public final android.widget.RelativeLayout dateLayout;

    /**
     * Parameters arrive in a different order from the field declarations, and each is assigned to
     * the field of the same name. A caller must pass views in parameter order, and since six
     * parameters share the AppCompatEditText type, a swap still compiles.
     */
    public AdmissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,com.google.android.material.button.MaterialButton nextButton
        ,androidx.appcompat.widget.AppCompatEditText alimentEdit
        ,androidx.appcompat.widget.AppCompatEditText contactEdit
        ,androidx.appcompat.widget.AppCompatEditText secondaryEmailEdit
        ,androidx.appcompat.widget.AppCompatEditText complaintEdit
        ,android.widget.RelativeLayout dateLayout
        ,ToolbarMainBinding toolbarMain
        ,androidx.appcompat.widget.AppCompatEditText inEdit
        ,androidx.appcompat.widget.AppCompatEditText disEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.alimentEdit = alimentEdit;
        this.contactEdit = contactEdit;
        this.secondaryEmailEdit = secondaryEmailEdit;
        this.complaintEdit = complaintEdit;
        this.dateLayout = dateLayout;
        this.toolbarMain = toolbarMain;
        this.inEdit = inEdit;
        this.disEdit = disEdit;
    }
}
