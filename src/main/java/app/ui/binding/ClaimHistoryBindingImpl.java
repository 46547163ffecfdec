/*
 * Binds the claim-history layout across 8 slots. The static tables tell
 * ViewDataBinding.mapBindings where the includes and the views found by id sit. The array
 * constructor casts each slot into a field. The remaining overrides keep a dirty-flag word and
 * pass execute, pending and invalidate calls on to the toolbar (mboundView2) and image-pick
 * (mboundView4) includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class ClaimHistoryBindingImpl extends ClaimHistoryBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 1 (llTop) wraps toolbar_main, whose binding goes into slot 3, and slot 2 (llBottom)
        // wraps image_pick_layout, bound into slot 4; the constructor's casts rely on these
        // indices.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(
            1,
            new String[]{"toolbar_main"},
            new int[]{3},
            new int[]{R.layout.toolbar_main});
        INCLUDES.setIncludes(
            2,
            new String[]{"image_pick_layout"},
            new int[]{4},
            new int[]{R.layout.image_pick_layout});
        // Views found by id fill slots 5 to 7, and slot 0 is the root CoordinatorLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rlViewHistory, 5);
        VIEW_IDS.put(R.id.iv_timeMachine, 6);
        VIEW_IDS.put(R.id.spnDocType, 7);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final LinearLayoutCompat llTop;
    public final LinearLayoutCompat llBottom;
    public final ImagePickBinding mboundView4;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1;
    public ClaimHistoryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS));
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mboundView2);
        ViewDataBinding.executeBindingsOn(mboundView4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
               if (dirtyFlags != 0) {
                   return true;
               }
           }
           if (mboundView2.hasPendingBindings()) {
               return true;
           }
           if (mboundView4.hasPendingBindings()) {
               return true;
           }
           return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is bit 1, the first bit past the single local field slot declared to the
                // superclass (localFieldCount 1); it marks a full rebind.
                dirtyFlags = 2;
        }
        mboundView2.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    public ClaimHistoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (ToolbarMainBinding) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.llTop = (LinearLayoutCompat) bindings[1];
        this.llTop.setTag(null);
        this.llBottom = (LinearLayoutCompat) bindings[2];
        this.llBottom.setTag(null);
        this.mboundView4 = (ImagePickBinding) bindings[4];
        // Each include is registered as contained, so its rebind requests go through this binding
        // and it refreshes during this binding's executeBindings.
        this.setContainedBinding(mboundView4);
        this.setContainedBinding(mboundView2);
        // Tags the root view so this binding can be looked up from it.
        setRootTag(view);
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
