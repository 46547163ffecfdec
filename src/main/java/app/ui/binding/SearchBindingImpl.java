/*
 * Maps a search screen's layout into nine binding slots. Six views found by id go to
 * PhotoSectionBinding, while the root CoordinatorLayout, an inner LinearLayoutCompat and the
 * toolbar_main include binding stay in fields of this class. Rebinding clears dirtyFlags and then
 * forwards to that toolbar binding, which hasPendingBindings and invalidateAll also consult.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class SearchBindingImpl extends PhotoSectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedViews;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final LinearLayoutCompat containerLayout2;
    /**
     * Set once from slot 2, and read by executeBindings, hasPendingBindings and invalidateAll.
     */
    @Nullable
    public final ToolbarMainBinding toolbarMain;

    public long dirtyFlags = -1L;

    static {
        // Nine slots: slot 0 is the root, slot 1 the container holding the toolbar_main include,
        // slot 2 the included binding, and slots 3 to 8 the views found by id.
        ViewDataBinding.IncludedLayouts _sincludes = new ViewDataBinding.IncludedLayouts(9);
        _sincludes.setIncludes(1
            ,new String[] {"toolbar_main"}
            ,new int[] {2}
            ,new int[] {R.layout.toolbar_main});
        includedViews = _sincludes;
        viewsWithIds = new SparseIntArray();
        // The constructor casts these slots in the parent's parameter order, e.g. R.id.edtSearch
        // at slot 4 is the first argument, an AppCompatEditText.
        viewsWithIds.put(R.id.rlSearch, 3);
        viewsWithIds.put(R.id.edtSearch, 4);
        viewsWithIds.put(R.id.viewDivider, 5);
        viewsWithIds.put(R.id.ll_mapListSwitch, 6);
        viewsWithIds.put(R.id.ivSearch, 7);
        viewsWithIds.put(R.id.rvMyInteractions, 8);
    }

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedViews, viewsWithIds));
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.containerLayout2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.containerLayout2.setTag(null);
        // Here the toolbar binding is stored in this class rather than in the parent, so it must
        // be assigned before setContainedBinding registers it as a child.
        this.toolbarMain = (ToolbarMainBinding) bindings[2];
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
                // 0x1 is 1 shifted by the local field count of 0 passed to super. Invalidating the
                // toolbar binding before requestRebind lets the scheduled pass rebind it too.
                dirtyFlags = 0x1L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }
}
