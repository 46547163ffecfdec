/*
 * Maps a three-slot layout: the root LinearLayoutCompat at slot 0, which this class keeps, the
 * toolbar_main include binding at slot 1, and the text view found by id at slot 2. Slots 1 and 2
 * are passed to TextOffersBinding. Rebinding clears dirtyFlags and forwards to the toolbar
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class TextOffersBindingImpl extends TextOffersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public long dirtyFlags = -1L;

    static {
        // Three slots; setIncludes(0, ...) places the binding of the toolbar included inside the
        // root into slot 1.
        ViewDataBinding.IncludedLayouts _sincludes = new ViewDataBinding.IncludedLayouts(3);
        _sincludes.setIncludes(0
            ,new String[] {"toolbar_main"}
            ,new int[] {1}
            ,new int[] {R.layout.toolbar_main});
        sIncludes = _sincludes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textOffersTc, 2);
    }

    public TextOffersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 because the parent takes the text view first.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (ToolbarMainBinding) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar binding a child of this one, so its rebinds run through
        // executeBindings here; it needs the field that super has just set.
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // No variables are bound in this layout; every id is accepted.
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarMain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is 1 shifted by the local field count of 1; the child is invalidated before
                // requestRebind schedules the shared pass.
                dirtyFlags = 0x2L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }
}
