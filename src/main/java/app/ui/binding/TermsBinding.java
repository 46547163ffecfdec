/*
 * Binds a terms layout. mapBindings fills 5 slots: the RelativeLayout root in slot 0 and the text,
 * button row and two buttons in slots 1 to 4 by id. With no includes and no variables, the dirty
 * flags only mark a requested rebind: invalidateAll sets them and asks for a rebind, and
 * executeBindings clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import androidx.databinding.DataBindingComponent;
public class TermsBinding extends TermsBaseBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // binding slots for the views with ids
    static {
        VIEW_IDS.put(R.id.tvTerms, 1);
        VIEW_IDS.put(R.id.llButtons, 2);
        VIEW_IDS.put(R.id.btnAccept, 3);
        VIEW_IDS.put(R.id.btnDecline, 4);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public TermsBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public TermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (accept) and slot 4 (decline) come before llButtons (slot 2) and tvTerms (slot
        // 1), following TermsBaseBinding's parameter order.
        super(bindingComponent, root, 0, (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (LinearLayoutCompat) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until executeBindings runs, so hasPendingBindings returns
        // true right after construction.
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
