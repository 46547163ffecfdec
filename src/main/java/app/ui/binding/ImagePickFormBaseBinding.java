/*
 * Holds the views of a form with a document type spinner, an image area with edit and remove rows,
 * and name and description fields. It also holds the toolbar and image picker child bindings. The
 * constructor passes the component, root and field count to ViewDataBinding and stores each
 * argument, and subclasses supply these from their mapped slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ImagePickFormBaseBinding extends ViewDataBinding {

    public final MaterialButton btnAdd;

    public final AppCompatImageView ivDown, ivDocument;

    public final TextInputEditText edtName, edtDescription;

    public final LinearLayoutCompat llEdit, llImage, llRemove;

    /**
     * A child binding rather than a view; the subclass registers it as contained.
     */
    public final ImagePickBinding imagePickBinding;
    public final AppCompatSpinner spnDocType;
    public final ToolbarMainBinding toolbarBinding;


    /**
     * edtDescription precedes edtName here, the reverse of the field order. Both are
     * TextInputEditText, and ivDown and ivDocument are both image views, so a swap at a call site
     * would still compile.
     */
    public ImagePickFormBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    MaterialButton btnAdd, AppCompatImageView ivDown,
                                    TextInputEditText edtDescription, TextInputEditText edtName,
                                    AppCompatImageView ivDocument, LinearLayoutCompat llEdit,
                                    LinearLayoutCompat llImage, LinearLayoutCompat llRemove,
                                    ImagePickBinding imagePickBinding, AppCompatSpinner spnDocType,
                                    ToolbarMainBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.ivDown = ivDown;
        this.edtName = edtName;
        this.edtDescription = edtDescription;
        this.ivDocument = ivDocument;
        this.llEdit = llEdit;
        this.llImage = llImage;
        this.llRemove = llRemove;
        this.imagePickBinding = imagePickBinding;
        this.spnDocType = spnDocType;
        this.toolbarBinding = toolbarBinding;
    }

}
