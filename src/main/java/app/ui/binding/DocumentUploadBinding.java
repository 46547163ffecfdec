/*
 * Binds the document upload form. mapBindings fills 13 slots: a toolbar include sits under the
 * root (slot 0) and an image picker include under llContainer (slot 1). The constructor passes the
 * views and both child bindings to ImagePickFormBaseBinding. Both children are registered as
 * contained, so invalidateAll, hasPendingBindings and executeBindings each handle this binding's
 * own flags first and then forward to the toolbar and the image picker. No variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.drataro.activity.R;

import androidx.databinding.DataBindingComponent;
public class DocumentUploadBinding extends ImagePickFormBaseBinding {

    /**
     * 13 matches the slot count passed to mapBindings. Include groups 0 and 1 name the parent
     * slots of the two includes, whose bindings land in slots 2 and 3.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(13);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // binding slots for the included toolbar and image picker and the views with ids
    static {
        INCLUDES.setIncludes(0, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        INCLUDES.setIncludes(1, new String[]{"image_pick_layout"}, new int[]{3}, new int[]{R.layout.image_pick_layout});
        // Slots 4 to 12 are plain views found by id. R.id.down becomes the base class's ivDown
        // field.
        VIEW_IDS.put(R.id.spnDocType, 4);
        VIEW_IDS.put(R.id.down, 5);
        VIEW_IDS.put(R.id.llImage, 6);
        VIEW_IDS.put(R.id.ivDocument, 7);
        VIEW_IDS.put(R.id.llRemove, 8);
        VIEW_IDS.put(R.id.llEdit, 9);
        VIEW_IDS.put(R.id.edtName, 10);
        VIEW_IDS.put(R.id.edtDescription, 11);
        VIEW_IDS.put(R.id.btnAdd, 12);
    }

    public final LinearLayoutCompat llContainer;

    public final LinearLayoutCompat rootLayout;

    public long dirtyFlags = -1;

    public DocumentUploadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
        // Children run in a fixed order, toolbar first and then the image picker.
        executeBindingsOn(imagePickBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (toolbarBinding.hasPendingBindings())
            return true;
        if (imagePickBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the flag is set to 4 rather than 1. hasPendingBindings only tests for non-zero,
            // so any set bit counts as pending.
            dirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        imagePickBinding.invalidateAll();
        requestRebind();
    }

    public DocumentUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2. Arguments follow the base parameter order: slot 12 (button) first,
        // and slot 11 (description) before slot 10 (name). The include bindings from slots 3 and 2
        // are passed near the end as ImagePickBinding and ToolbarMainBinding.
        super(bindingComponent, root, 2, (MaterialButton) bindings[12],
                (AppCompatImageView) bindings[5],
                (TextInputEditText) bindings[11], (TextInputEditText) bindings[10],
                (AppCompatImageView) bindings[7],
                (LinearLayoutCompat) bindings[9],
                (LinearLayoutCompat) bindings[6],
                (LinearLayoutCompat) bindings[8],
                (ImagePickBinding) bindings[3],
                (AppCompatSpinner) bindings[4],
                (ToolbarMainBinding) bindings[2]);
        // Reads the image picker binding from the field the super call just stored.
        setContainedBinding(this.imagePickBinding);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the view that holds the image picker include.
        this.llContainer = (LinearLayoutCompat) bindings[1];
        this.llContainer.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Stays last, because invalidateAll() dereferences both included bindings, which the super call sets.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // No variables are bound in this layout; every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
