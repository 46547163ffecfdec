/*
 * Maps the policy-claim layout, 35 binding slots, into PolicyClaimBinding. The static block
 * records that slot 1 (llHeader) wraps the toolbar include bound to slot 3, and slot 2 (llFooter)
 * wraps the image-pick include bound to slot 4. It also lists 30 views found by id in slots 5 to
 * 34. The delegating constructor lets ViewDataBinding.mapBindings fill the array, the array
 * constructor casts every slot, and the binding methods only manage dirtyFlags and forward calls
 * to the two includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PolicyClaimBindingImpl extends PolicyClaimBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // 35 must equal the count passed to mapBindings, and every index used in the casts must be
        // below it.
        INCLUDES = new ViewDataBinding.IncludedLayouts(35);
        INCLUDES.setIncludes(
            1,
            new String[]{"toolbar_main"},
            new int[]{3},
            new int[]{com.drataro.activity.R.layout.toolbar_main});
        INCLUDES.setIncludes(
            2,
            new String[]{"image_pick_layout"},
            new int[]{4},
            new int[]{com.drataro.activity.R.layout.image_pick_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.drataro.activity.R.id.llBlank, 5);
        VIEW_IDS.put(com.drataro.activity.R.id.tvTitle, 6);
        VIEW_IDS.put(com.drataro.activity.R.id.llCardview, 7);
        VIEW_IDS.put(com.drataro.activity.R.id.ivPolicyIcon, 8);
        VIEW_IDS.put(com.drataro.activity.R.id.tvPolicyNumber, 9);
        VIEW_IDS.put(com.drataro.activity.R.id.tvPolicyName, 10);
        VIEW_IDS.put(com.drataro.activity.R.id.tvClaimRefNum, 11);
        VIEW_IDS.put(com.drataro.activity.R.id.tvProposerName, 12);
        // Slot 13 is passed to the superclass as rvPolicyDetails.
        VIEW_IDS.put(com.drataro.activity.R.id.rvPolicyDetailsKeyValue, 13);
        VIEW_IDS.put(com.drataro.activity.R.id.rlTrack, 14);
        VIEW_IDS.put(com.drataro.activity.R.id.iv_track, 15);
        VIEW_IDS.put(com.drataro.activity.R.id.textTrackYourClaim, 16);
        VIEW_IDS.put(com.drataro.activity.R.id.llEmailComputation, 17);
        VIEW_IDS.put(com.drataro.activity.R.id.iv_email, 18);
        VIEW_IDS.put(com.drataro.activity.R.id.rlViewHistory, 19);
        VIEW_IDS.put(com.drataro.activity.R.id.iv_timeMachine, 20);
        VIEW_IDS.put(com.drataro.activity.R.id.llImageUpload, 21);
        VIEW_IDS.put(com.drataro.activity.R.id.cardDocuments, 22);
        VIEW_IDS.put(com.drataro.activity.R.id.tvDocumentName, 23);
        VIEW_IDS.put(com.drataro.activity.R.id.viewCenter, 24);
        VIEW_IDS.put(com.drataro.activity.R.id.rlnote, 25);
        VIEW_IDS.put(com.drataro.activity.R.id.card_view, 26);
        VIEW_IDS.put(com.drataro.activity.R.id.iv_close, 27);
        VIEW_IDS.put(com.drataro.activity.R.id.rlSpinner, 28);
        VIEW_IDS.put(com.drataro.activity.R.id.spnDocType, 29);
        // Slot 30 is passed to the superclass as ivImage.
        VIEW_IDS.put(com.drataro.activity.R.id.iv, 30);
        VIEW_IDS.put(com.drataro.activity.R.id.rvClaimImages, 31);
        VIEW_IDS.put(com.drataro.activity.R.id.btnSave, 32);
        VIEW_IDS.put(com.drataro.activity.R.id.tvContactNote, 33);
        VIEW_IDS.put(com.drataro.activity.R.id.tvUploadDocument, 34);
    }
    // views
    public final CoordinatorLayout rootLayout;
    public final LinearLayoutCompat llFooter;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1;
    public PolicyClaimBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 35, INCLUDES, VIEW_IDS));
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
           // Returns true when the local flag or either include still has work; the includes are
           // checked only after the local flag.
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
                // 4 is bit 2, just above the two local field slots (bits 0 and 1) declared to the
                // superclass.
                dirtyFlags = 4;
        }
        mboundView3.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    public PolicyClaimBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the local field count. The casts follow the PolicyClaimBinding parameter order,
        // where same-typed views such as slots 30 and 27 (ivImage, ivClose) are told apart only by
        // position.
        super(bindingComponent, view, 2
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (ImagePickBinding) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (ToolbarMainBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.view.View) bindings[24]
            );
        // Registering each include as contained routes its rebind requests through this binding.
        this.setContainedBinding(mboundView2);
        // llHeader is already assigned by the superclass, so its binding tag can be cleared here
        // along with the others.
        this.llHeader.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is the container that wraps the image-pick include.
        this.llFooter = (LinearLayoutCompat) bindings[2];
        this.llFooter.setTag(null);
        this.setContainedBinding(mboundView3);
        // Tags the root view so the binding can be found from it; invalidateAll then marks
        // everything dirty and requests the first bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change callback never triggers a rebind.
        return false;
    }

    // No variables are bound in this layout; every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
