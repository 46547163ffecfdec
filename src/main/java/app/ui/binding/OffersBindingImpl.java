/*
 * Maps the offers layout into seven binding slots and passes all of them, the root container
 * included, to OffersBinding, so it keeps no view fields of its own. The toolbar_main include sits
 * in slot 1 inside the root, and slots 2 to 6 come from view ids. Rebinding clears dirtyFlags and
 * forwards to the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class OffersBindingImpl extends OffersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        // Seven matches the mapBindings slot count; setIncludes(0, ...) places the binding of the
        // toolbar inside slot 0 into slot 1.
        ViewDataBinding.IncludedLayouts _sincludes = new ViewDataBinding.IncludedLayouts(7);
        _sincludes.setIncludes(0
            ,new String[] {"toolbar_main"}
            ,new int[] {1}
            ,new int[] {R.layout.toolbar_main});
        sIncludes = _sincludes;
        sViewsWithIds = new SparseIntArray();
        // The constructor casts these slots in parameter order, e.g. R.id.btnBuyPolicy at slot 6
        // becomes the AppCompatTextView buyPolicyButton.
        sViewsWithIds.put(R.id.rlNodata, 2);
        sViewsWithIds.put(R.id.btnBuy, 3);
        sViewsWithIds.put(R.id.txtOffer, 4);
        sViewsWithIds.put(R.id.rvOffers, 5);
        sViewsWithIds.put(R.id.btnBuyPolicy, 6);
    }

    public OffersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public OffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (ToolbarMainBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The root is reached through the inherited containerLayout field, which super sets from
        // slot 0, so this line has to follow the super call.
        this.containerLayout.setTag(null);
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
                // 0x2 is 1 shifted by the local field count of 1 passed to super; the toolbar
                // binding is invalidated before requestRebind schedules the pass.
                dirtyFlags = 0x2L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }
}
