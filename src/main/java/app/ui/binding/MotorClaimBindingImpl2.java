/*
 * Maps the motor claim layout into sixteen binding slots and passes thirteen of them to
 * MotorClaimBinding2, keeping the root CoordinatorLayout and two LinearLayoutCompat containers for
 * itself. Two layouts are included: toolbar_main inside slot 1 and image_pick_layout inside slot
 * 2, landing in slots 3 and 4, while slots 5 to 15 are views found by id. Both included bindings
 * are registered as children, so executeBindings, hasPendingBindings and invalidateAll each reach
 * them after handling this binding's own dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

public class MotorClaimBindingImpl2 extends MotorClaimBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat claimContainer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat documentContainer;

    public long dirtyFlags = -1L;

    static {
        // Sixteen matches the mapBindings slot count. In each setIncludes call the first argument
        // is the slot of the parent view, and the int array gives the slot that the included
        // binding fills.
        ViewDataBinding.IncludedLayouts _sincludes = new ViewDataBinding.IncludedLayouts(16);
        _sincludes.setIncludes(1
            ,new String[] {"toolbar_main"}
            ,new int[] {3}
            ,new int[] {R.layout.toolbar_main});
        _sincludes.setIncludes(2
            ,new String[] {"image_pick_layout"}
            ,new int[] {4}
            ,new int[] {R.layout.image_pick_layout});
        sIncludes = _sincludes;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_motorClaim, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.viewFlipperMotor, 7);
        sViewsWithIds.put(R.id.llHideForMotorDocument, 8);
        sViewsWithIds.put(R.id.tvDateTimeLoss, 9);
        sViewsWithIds.put(R.id.edtWeight, 10);
        sViewsWithIds.put(R.id.edtCost, 11);
        sViewsWithIds.put(R.id.edtLossDetails, 12);
        sViewsWithIds.put(R.id.tvDocumentName, 13);
        sViewsWithIds.put(R.id.rvClaimImages, 14);
        sViewsWithIds.put(R.id.btnSubmitStep3, 15);
    }

    public MotorClaimBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public MotorClaimBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Arguments follow the parent's parameter order, so
        // edtWeight (slot 10) becomes addressEdit, tvDateTimeLoss (9) becomes lossDetailsEdit and
        // edtLossDetails (12) becomes lossDetailsInput. Likewise ll_motorClaim (5) becomes
        // documentLayout and llHideForMotorDocument (8) becomes claimLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (ImagePickBinding) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (ToolbarMainBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ViewFlipper) bindings[7]
            );
        // Registers the image picker binding as a child; like the toolbar binding below, this
        // needs super to have stored the field first.
        setContainedBinding(this.imagePick);
        // Slots 0 to 2 are the root and the two containers that hold the includes; each tag is
        // cleared once the view is stored.
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.claimContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.claimContainer.setTag(null);
        this.documentContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.documentContainer.setTag(null);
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
        ViewDataBinding.executeBindingsOn(imagePick);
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
        if (imagePick.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is 1 shifted left by the local field count of 2 passed to super.
                dirtyFlags = 0x4L;
        }
        // Both children are marked dirty too, so the scheduled pass rebinds them through
        // executeBindingsOn.
        toolbarMain.invalidateAll();
        imagePick.invalidateAll();
        requestRebind();
    }
}
