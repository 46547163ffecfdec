/*
 * Maps the claim-submit layout into ClaimSubmitBinding across 15 binding slots. The static tables
 * describe two includes and ten views found by id. The delegating constructor lets
 * ViewDataBinding.mapBindings fill the array, and the array constructor casts each slot into a
 * field. Binding work is limited to clearing the dirty flag and forwarding execute, pending and
 * invalidate calls to the toolbar (mboundView3) and image-pick (mboundView2) includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class ClaimSubmitBindingImpl extends ClaimSubmitBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // 15 must equal the count passed to mapBindings: slot 0 is the root, 1 and 2 the
        // containers, 3 and 4 the includes, and 5 to 14 the id-found views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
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
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvTitle, 5);
        VIEW_IDS.put(R.id.ll_motorClaim, 6);
        VIEW_IDS.put(R.id.scrollView, 7);
        VIEW_IDS.put(R.id.rlnote, 8);
        VIEW_IDS.put(R.id.card_view, 9);
        VIEW_IDS.put(R.id.iv_close, 10);
        VIEW_IDS.put(R.id.spnDocumentType, 11);
        // The view with id down fills slot 12, which the constructor passes as ivDown.
        VIEW_IDS.put(R.id.down, 12);
        VIEW_IDS.put(R.id.rvClaimImages, 13);
        VIEW_IDS.put(R.id.btnSubmitClaim, 14);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final LinearLayoutCompat llTop;
    public final LinearLayoutCompat llBottom;

    /**
     * -1 sets every bit, so hasPendingBindings returns true before invalidateAll runs.
     */
    public long dirtyFlags = -1;
    public ClaimSubmitBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, INCLUDES, VIEW_IDS));
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mboundView3);
        ViewDataBinding.executeBindingsOn(mboundView2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
               if (dirtyFlags != 0) {
                   return true;
               }
           }
           // A pending include makes this binding pending too; the toolbar is checked first.
           if (mboundView3.hasPendingBindings()) {
               return true;
           }
           if (mboundView2.hasPendingBindings()) {
               return true;
           }
           return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is bit 2, one past the two local field slots (bits 0 and 1) passed to super,
                // and marks a full rebind.
                dirtyFlags = 4;
        }
        mboundView3.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    public ClaimSubmitBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 here is the local field count, which is why the invalidate bit is 4 rather than 2
        // as in the layouts that pass 1.
        super(bindingComponent, view, 2
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (ImagePickBinding) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (ToolbarMainBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Contained bindings route their rebind requests through this binding, so both includes
        // refresh during its executeBindings.
        this.setContainedBinding(mboundView2);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.llTop = (LinearLayoutCompat) bindings[1];
        this.llTop.setTag(null);
        this.llBottom = (LinearLayoutCompat) bindings[2];
        this.llBottom.setTag(null);
        this.setContainedBinding(mboundView3);
        setRootTag(view);
        // Marks everything dirty and schedules the first bind.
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
