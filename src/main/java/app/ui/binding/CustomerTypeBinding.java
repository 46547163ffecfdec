/*
 * Binds a card holding two radio buttons. mapBindings fills 3 slots: the card root plus the two
 * ids in VIEW_IDS. The constructor hands the buttons to RadioPairBaseBinding and keeps the card
 * here. Nothing is bound, so the dirty flags only record a requested rebind, and executeBindings
 * clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;

import com.drataro.activity.R;

import androidx.databinding.DataBindingComponent;
public class CustomerTypeBinding extends RadioPairBaseBinding {

    /**
     * Null because this layout has no included layouts; mapBindings then uses only VIEW_IDS.
     */
    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // binding slots for the views with ids
    static {
        VIEW_IDS.put(R.id.rbRetail, 1);
        VIEW_IDS.put(R.id.rbCorporate, 2);
    }

    public final CardView cardRoot;

    public long dirtyFlags = -1;

    public CustomerTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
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

    public CustomerTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order swaps the slots: slot 2 (rbCorporate) becomes firstRadio and slot 1
        // (rbRetail) becomes secondRadio.
        super(bindingComponent, root, 0, (RadioButton) bindings[2], (RadioButton) bindings[1]);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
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
