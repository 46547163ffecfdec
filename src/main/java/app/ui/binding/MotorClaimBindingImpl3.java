/*
 * Maps a motor-claim layout of 12 slots into ClaimFormBinding2. The id-found views and the
 * image-pick include go to the superclass, while the toolbar include and two containers are kept
 * here. The includes are declared inside slots 0 and 1, the same slots cast to llTop and llBottom,
 * and no separate root field is kept. Binding only clears dirtyFlags and forwards execute, pending
 * and invalidate calls to toolbarMain and claimImagesContainer.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class MotorClaimBindingImpl3 extends ClaimFormBinding2 {

    /**
     * Initialised at its declaration, which must stay before the static block because static
     * initialisers run in textual order and the block adds entries to this object; 12 must match
     * the count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;
    // views
    public final ToolbarMainBinding toolbarMain;
    public final LinearLayoutCompat llTop;
    public final LinearLayoutCompat llBottom;

    static {
        // Slot 0 wraps toolbar_main, bound into slot 2, and slot 1 wraps image_pick_layout, bound
        // into slot 3.
        INCLUDES.setIncludes(
            0,
            new String[]{"toolbar_main"},
            new int[]{2},
            new int[]{R.layout.toolbar_main});
        INCLUDES.setIncludes(
            1,
            new String[]{"image_pick_layout"},
            new int[]{3},
            new int[]{R.layout.image_pick_layout});
        // Slots 4 to 11 are views found by id, all handed to the superclass.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_motorClaim, 4);
        VIEW_IDS.put(R.id.scrollView, 5);
        VIEW_IDS.put(R.id.tvDateTimeLoss, 6);
        VIEW_IDS.put(R.id.edtCost, 7);
        VIEW_IDS.put(R.id.edtPassNumber, 8);
        VIEW_IDS.put(R.id.edtPassDetails, 9);
        VIEW_IDS.put(R.id.rvClaimImages, 10);
        VIEW_IDS.put(R.id.btnSubmit, 11);
    }

    public MotorClaimBindingImpl3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12,
                INCLUDES, VIEW_IDS));
    }
    
    
@Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarMain);
        // claimImagesContainer is not declared in this class, so it comes from the superclass, and
        // these methods use it as non-null.
        ViewDataBinding.executeBindingsOn(claimImagesContainer);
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
        if (claimImagesContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is bit 1, the first bit above the one local field slot passed to super.
                dirtyFlags = 2;
        }
        toolbarMain.invalidateAll();
        claimImagesContainer.invalidateAll();
        requestRebind();
    }
    
    
public MotorClaimBindingImpl3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts pick slots by VIEW_IDS, for example slot 11 is btnSubmit and slot 6
        // tvDateTimeLoss. The four AppCompatEditText casts are told apart only by position, so
        // their order must follow the superclass parameters.
        super(bindingComponent, view, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (ImagePickBinding) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
        // The image-pick include sends its rebind requests through this binding.
        this.setContainedBinding(claimImagesContainer);
        this.toolbarMain = (ToolbarMainBinding) bindings[2];
        this.setContainedBinding(toolbarMain);
        this.llTop = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the binding tag mapBindings used to locate the view.
        this.llTop.setTag(null);
        this.llBottom = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.llBottom.setTag(null);
        // With no root field, the passed-in view is tagged so the binding can be found from it.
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
