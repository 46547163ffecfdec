/*
 * Turns an inflated insurance form view tree into a binding object. Static tables tell
 * ViewDataBinding.mapBindings which of 98 slots each view goes into and which slots host included
 * layouts; the constructor casts the slots into the base fields, looks up three more views by id,
 * registers the toolbar and two image picker bindings as children, tags the root and requests a
 * first rebind. The layout binds no variables or observable fields, so executeBindings only clears
 * dirtyFlags and forwards to the children. executeBindings, hasPendingBindings and invalidateAll
 * read or write dirtyFlags only inside synchronized (this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.drataro.activity.R;

public class InsuranceFormBindingImpl extends InsuranceFormBinding {
    /**
     * Records, for each container slot, which layouts are included there and in which slots their
     * bindings land.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES_CONFIG;
    public static final SparseIntArray VIEW_IDS_BY_RES_ID;

    static {
        // The capacity of 98 matches the slot count given to mapBindings in the two-argument
        // constructor.
        INCLUDES_CONFIG = new ViewDataBinding.IncludedLayouts(98);
        // Slot 1 hosts the toolbar_main include, bound into slot 4; slots 2 and 3 each host an
        // image_pick_layout include, bound into slots 5 and 6, which the constructor casts to
        // imagePickHealthInsurance and imagePickMotorInsurance respectively.
        INCLUDES_CONFIG.setIncludes(1,
                new String[]{"toolbar_main"},
                new int[]{4},
                new int[]{R.layout.toolbar_main});
        INCLUDES_CONFIG.setIncludes(2,
                new String[]{"image_pick_layout"},
                new int[]{5},
                new int[]{R.layout.image_pick_layout});
        INCLUDES_CONFIG.setIncludes(3,
                new String[]{"image_pick_layout"},
                new int[]{6},
                new int[]{R.layout.image_pick_layout});

        // Maps view resource ids to slots for views found by id rather than by binding tag; it
        // covers slots 7 to 97, each exactly once, while slots 0 to 3 are found by tag and slots 4
        // to 6 are the included bindings.
        VIEW_IDS_BY_RES_ID = new SparseIntArray();
        VIEW_IDS_BY_RES_ID.put(R.id.scrollView, 7);
        VIEW_IDS_BY_RES_ID.put(R.id.spnProduct, 8);
        VIEW_IDS_BY_RES_ID.put(R.id.tvTitle, 9);
        VIEW_IDS_BY_RES_ID.put(R.id.ivArrowPre, 10);
        VIEW_IDS_BY_RES_ID.put(R.id.ivArrowNext, 11);
        VIEW_IDS_BY_RES_ID.put(R.id.tvMotorSteps, 12);
        VIEW_IDS_BY_RES_ID.put(R.id.viewHealthInsurance, 13);
        VIEW_IDS_BY_RES_ID.put(R.id.llTravelPolicy, 14);
        VIEW_IDS_BY_RES_ID.put(R.id.edtPolicyNumberHealthInsurance, 15);
        VIEW_IDS_BY_RES_ID.put(R.id.edtPolicyNameHealthInsurance, 16);
        VIEW_IDS_BY_RES_ID.put(R.id.edtInsuredNameHealthInsurance, 17);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusInsuredNameHealthInsurance, 18);
        VIEW_IDS_BY_RES_ID.put(R.id.rvInsuredNameHealthInsurance, 19);
        VIEW_IDS_BY_RES_ID.put(R.id.tvInsuredDobHealthInsurance, 20);
        VIEW_IDS_BY_RES_ID.put(R.id.tilSumInsuredHealthInsurance, 21);
        VIEW_IDS_BY_RES_ID.put(R.id.edtSumInsuredHealthInsurance, 22);
        VIEW_IDS_BY_RES_ID.put(R.id.edtBonusHealthInsurance, 23);
        VIEW_IDS_BY_RES_ID.put(R.id.edtPremiumHealthInsurance, 24);
        VIEW_IDS_BY_RES_ID.put(R.id.tvPolicyStartDateHealthInsurance, 25);
        VIEW_IDS_BY_RES_ID.put(R.id.tvPolicyEndDateHealthInsurance, 26);
        VIEW_IDS_BY_RES_ID.put(R.id.edtInsuranceCompanyHealthInsurance, 27);
        VIEW_IDS_BY_RES_ID.put(R.id.edtHelplineHealthInsurance, 28);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusHelplineHealthInsurance, 29);
        VIEW_IDS_BY_RES_ID.put(R.id.rvHelplineHealthInsurance, 30);
        VIEW_IDS_BY_RES_ID.put(R.id.edtEmailsHealthInsurance, 31);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusEmailHealthInsurance, 32);
        VIEW_IDS_BY_RES_ID.put(R.id.rvEmailsHealthInsurance, 33);
        VIEW_IDS_BY_RES_ID.put(R.id.btnNextHealthInsurance, 34);
        // The resource ids spell TPA in capitals while the fields use Tpa; wiring goes by slot
        // number, not by name, so slot 35 ends up in tilTpaNameHealthInsurance.
        VIEW_IDS_BY_RES_ID.put(R.id.tilTPANameHealthInsurance, 35);
        VIEW_IDS_BY_RES_ID.put(R.id.edtTPANameHealthInsurance, 36);
        VIEW_IDS_BY_RES_ID.put(R.id.tilTPAHelplineHealthInsurance, 37);
        VIEW_IDS_BY_RES_ID.put(R.id.edtTPAHelplineHealthInsurance, 38);
        VIEW_IDS_BY_RES_ID.put(R.id.tilTPAEmailHealthInsurance, 39);
        VIEW_IDS_BY_RES_ID.put(R.id.edtTPAEmailHealthInsurance, 40);
        VIEW_IDS_BY_RES_ID.put(R.id.rlInsuredHealthCardHealthInsurance, 41);
        VIEW_IDS_BY_RES_ID.put(R.id.edtHealthCarNumHealthInsurance, 42);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusHealthCarNumHealthInsurance, 43);
        VIEW_IDS_BY_RES_ID.put(R.id.rvHealthCardNumHealthInsurance, 44);
        VIEW_IDS_BY_RES_ID.put(R.id.edtAgentNameHealthInsurance, 45);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusAgentNameHealthInsurance, 46);
        VIEW_IDS_BY_RES_ID.put(R.id.rvAgentNameHealthInsurance, 47);
        VIEW_IDS_BY_RES_ID.put(R.id.edtAgentNumHealthInsurance, 48);
        VIEW_IDS_BY_RES_ID.put(R.id.edtNomineeNameHealthInsurance, 49);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusNomineeNameHealthInsurance, 50);
        VIEW_IDS_BY_RES_ID.put(R.id.rvNomineeNameHealthInsurance, 51);
        VIEW_IDS_BY_RES_ID.put(R.id.edtNomineePerHealthInsurance, 52);
        VIEW_IDS_BY_RES_ID.put(R.id.rvClaimImagesHealthInsurance, 53);
        VIEW_IDS_BY_RES_ID.put(R.id.btnPreHealthInsurance, 54);
        VIEW_IDS_BY_RES_ID.put(R.id.btnSaveHealthInsurance, 55);
        VIEW_IDS_BY_RES_ID.put(R.id.viewMotorInsurance, 56);
        VIEW_IDS_BY_RES_ID.put(R.id.edtPolicyNumberMotorInsurance, 57);
        VIEW_IDS_BY_RES_ID.put(R.id.edtPolicyNameMotorInsurance, 58);
        VIEW_IDS_BY_RES_ID.put(R.id.edtInsuredNameMotorInsurance, 59);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusInsuredNameMotorInsurance, 60);
        VIEW_IDS_BY_RES_ID.put(R.id.rvInsuredNameMotorInsurance, 61);
        VIEW_IDS_BY_RES_ID.put(R.id.tvInsuredDobMotorInsurance, 62);
        VIEW_IDS_BY_RES_ID.put(R.id.tilSumInsuredMotorInsurance, 63);
        // Slot 64 follows the motor sum-insured layout at 63 and is cast to edtIDVMotorInsurance;
        // the motor block has no edtSumInsured slot, whereas the health block has one at 22.
        VIEW_IDS_BY_RES_ID.put(R.id.edtIDVMotorInsurance, 64);
        VIEW_IDS_BY_RES_ID.put(R.id.edtBonusMotorInsurance, 65);
        VIEW_IDS_BY_RES_ID.put(R.id.edtPremiumMotorInsurance, 66);
        VIEW_IDS_BY_RES_ID.put(R.id.tvPolicyStartDateMotorInsurance, 67);
        VIEW_IDS_BY_RES_ID.put(R.id.tvPolicyEndDateMotorInsurance, 68);
        VIEW_IDS_BY_RES_ID.put(R.id.edtInsuranceCompanyMotorInsurance, 69);
        VIEW_IDS_BY_RES_ID.put(R.id.edtHelplineMotorInsurance, 70);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusHelplineMotorInsurance, 71);
        VIEW_IDS_BY_RES_ID.put(R.id.rvHelplineMotorInsurance, 72);
        VIEW_IDS_BY_RES_ID.put(R.id.edtEmailsMotorInsurance, 73);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusEmailMotorInsurance, 74);
        VIEW_IDS_BY_RES_ID.put(R.id.rvEmailsMotorInsurance, 75);
        VIEW_IDS_BY_RES_ID.put(R.id.btnNextMotorInsurance, 76);
        // In the motor block the TPA layout slots 77, 79 and 81 alternate with the engine, chassis
        // and registration number slots 78, 80 and 82; there are no motor TPA edit text slots.
        VIEW_IDS_BY_RES_ID.put(R.id.tilTPANameMotorInsurance, 77);
        VIEW_IDS_BY_RES_ID.put(R.id.edtEngNumMotorInsurance, 78);
        VIEW_IDS_BY_RES_ID.put(R.id.tilTPAHelplineMotorInsurance, 79);
        VIEW_IDS_BY_RES_ID.put(R.id.edtChassisNumberMotorInsurance, 80);
        VIEW_IDS_BY_RES_ID.put(R.id.tilTPAEmailMotorInsurance, 81);
        VIEW_IDS_BY_RES_ID.put(R.id.edtRegNumMotorInsurance, 82);
        VIEW_IDS_BY_RES_ID.put(R.id.rlInsuredHealthCardMotorInsurance, 83);
        VIEW_IDS_BY_RES_ID.put(R.id.edtHealthCarNumMotorInsurance, 84);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusHealthCarNumMotorInsurance, 85);
        VIEW_IDS_BY_RES_ID.put(R.id.rvHealthCardNumMotorInsurance, 86);
        VIEW_IDS_BY_RES_ID.put(R.id.edtAgentNameMotorInsurance, 87);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusAgentNameMotorInsurance, 88);
        VIEW_IDS_BY_RES_ID.put(R.id.rvAgentNameMotorInsurance, 89);
        VIEW_IDS_BY_RES_ID.put(R.id.edtAgentNumMotorInsurance, 90);
        VIEW_IDS_BY_RES_ID.put(R.id.edtNomineeNameMotorInsurance, 91);
        VIEW_IDS_BY_RES_ID.put(R.id.ivPlusNomineeNameMotorInsurance, 92);
        VIEW_IDS_BY_RES_ID.put(R.id.rvNomineeNameMotorInsurance, 93);
        VIEW_IDS_BY_RES_ID.put(R.id.edtNomineePerMotorInsurance, 94);
        VIEW_IDS_BY_RES_ID.put(R.id.rvClaimImagesMotorInsurance, 95);
        VIEW_IDS_BY_RES_ID.put(R.id.btnPreMotorInsurance, 96);
        VIEW_IDS_BY_RES_ID.put(R.id.btnSaveMotorInsurance, 97);
    }

    /**
     * Slot 0, the layout's root view; it is not declared in the base class, so it is reachable
     * only through this type.
     */
    public final CoordinatorLayout rootCoordinator;

    /**
     * Slots 1 to 3 are the containers that host the three includes listed in INCLUDES_CONFIG:
     * toolbar, health image picker and motor image picker in that order.
     */
    public final LinearLayoutCompat layoutSectionOne;

    public final LinearLayoutCompat layoutSectionTwo;

    public final LinearLayoutCompat layoutSectionThree;

    /**
     * All bits are set at first, but the invalidateAll() call at the end of the constructor replaces this with
     * 8 before the constructor returns.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree, filling a 98-entry array by tag and by the id table
     * and creating the included bindings for slots 4 to 6; slots whose views are not found stay
     * null.
     */
    public InsuranceFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 98, INCLUDES_CONFIG, VIEW_IDS_BY_RES_ID));
    }

    /**
     * Accepts an already-filled slot array and passes 3 as the local field count to the base
     * constructor.
     */
    public InsuranceFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the declared type, so a layout change to another view type throws
        // ClassCastException here. Slots 0 to 6 must be non-null, because they are dereferenced
        // below and in invalidateAll().
        super(bindingComponent, root, 3
                , (AppCompatButton) bindings[34]
                , (AppCompatButton) bindings[76]
                , (AppCompatButton) bindings[54]
                , (AppCompatButton) bindings[96]
                , (AppCompatButton) bindings[55]
                , (AppCompatButton) bindings[97]
                , (AppCompatEditText) bindings[45]
                , (AppCompatEditText) bindings[87]
                , (AppCompatEditText) bindings[48]
                , (AppCompatEditText) bindings[90]
                , (AppCompatEditText) bindings[23]
                , (AppCompatEditText) bindings[65]
                , (AppCompatEditText) bindings[80]
                , (AppCompatEditText) bindings[31]
                , (AppCompatEditText) bindings[73]
                , (AppCompatEditText) bindings[78]
                , (AppCompatEditText) bindings[42]
                , (AppCompatEditText) bindings[84]
                , (AppCompatEditText) bindings[28]
                , (AppCompatEditText) bindings[70]
                , (AppCompatEditText) bindings[64]
                , (AppCompatEditText) bindings[27]
                , (AppCompatEditText) bindings[69]
                , (AppCompatEditText) bindings[17]
                , (AppCompatEditText) bindings[59]
                , (AppCompatEditText) bindings[49]
                , (AppCompatEditText) bindings[91]
                , (AppCompatEditText) bindings[52]
                , (AppCompatEditText) bindings[94]
                , (AppCompatEditText) bindings[16]
                , (AppCompatEditText) bindings[58]
                , (AppCompatEditText) bindings[15]
                , (AppCompatEditText) bindings[57]
                , (AppCompatEditText) bindings[24]
                , (AppCompatEditText) bindings[66]
                , (AppCompatEditText) bindings[82]
                , (AppCompatEditText) bindings[22]
                , (AppCompatEditText) bindings[40]
                , (AppCompatEditText) bindings[38]
                , (AppCompatEditText) bindings[36]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[46]
                , (AppCompatImageView) bindings[88]
                , (AppCompatImageView) bindings[32]
                , (AppCompatImageView) bindings[74]
                , (AppCompatImageView) bindings[43]
                , (AppCompatImageView) bindings[85]
                , (AppCompatImageView) bindings[29]
                , (AppCompatImageView) bindings[71]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[60]
                , (AppCompatImageView) bindings[50]
                , (AppCompatImageView) bindings[92]
                , (ImagePickBinding) bindings[5]
                , (ImagePickBinding) bindings[6]
                , (LinearLayoutCompat) bindings[14]
                , (RelativeLayout) bindings[41]
                , (RelativeLayout) bindings[83]
                , (RecyclerView) bindings[47]
                , (RecyclerView) bindings[89]
                , (RecyclerView) bindings[53]
                , (RecyclerView) bindings[95]
                , (RecyclerView) bindings[33]
                , (RecyclerView) bindings[75]
                , (RecyclerView) bindings[44]
                , (RecyclerView) bindings[86]
                , (RecyclerView) bindings[30]
                , (RecyclerView) bindings[72]
                , (RecyclerView) bindings[19]
                , (RecyclerView) bindings[61]
                , (RecyclerView) bindings[51]
                , (RecyclerView) bindings[93]
                , (NestedScrollView) bindings[7]
                , (AppCompatSpinner) bindings[8]
                , (TextInputLayout) bindings[21]
                , (TextInputLayout) bindings[63]
                , (TextInputLayout) bindings[39]
                , (TextInputLayout) bindings[81]
                , (TextInputLayout) bindings[37]
                , (TextInputLayout) bindings[79]
                , (TextInputLayout) bindings[35]
                , (TextInputLayout) bindings[77]
                , (ToolbarMainBinding) bindings[4]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[62]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[68]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[67]
                , (AppCompatTextView) bindings[9]
                , (ViewFlipper) bindings[13]
                , (ViewFlipper) bindings[56]
        );
        // These three ids are not in VIEW_IDS_BY_RES_ID, so they are looked up directly;
        // findViewById returns null when root holds no view with that id, and the field then stays
        // null.
        this.edtGenderHealthInsurance = root.findViewById(R.id.edtGenderHealthInsurance);
        this.edtGenderMotorInsurance = root.findViewById(R.id.edtGenderMotorInsurance);
        this.edtProposerNameHealthInsurance = root.findViewById(R.id.edtProposerNameHealthInsurance);
        // setContainedBinding makes the child report to this binding, so a rebind request from the
        // child is routed through this one instead of scheduling a separate pass.
        setContainedBinding(this.imagePickHealthInsurance);
        setContainedBinding(this.imagePickMotorInsurance);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view; the same is done
        // for each of slots 0 to 3.
        this.rootCoordinator.setTag(null);
        this.layoutSectionOne = (LinearLayoutCompat) bindings[1];
        this.layoutSectionOne.setTag(null);
        this.layoutSectionTwo = (LinearLayoutCompat) bindings[2];
        this.layoutSectionTwo.setTag(null);
        this.layoutSectionThree = (LinearLayoutCompat) bindings[3];
        this.layoutSectionThree.setTag(null);
        // The toolbar is registered before invalidateAll below, so all three children already
        // route their rebind requests through this binding when that call reaches them.
        setContainedBinding(this.toolbarMain);
        // setRootTag stores this binding as the root view's tag, which is how
        // DataBindingUtil.getBinding(root) finds it later.
        setRootTag(root);
        // Runs last so every field, children included, is set before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset under the lock; the children are executed after it is released.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // There are no local expressions to evaluate, so the whole pass is forwarding to the
        // toolbar, then the health image picker, then the motor image picker.
        ViewDataBinding.executeBindingsOn(toolbarMain);
        ViewDataBinding.executeBindingsOn(imagePickHealthInsurance);
        ViewDataBinding.executeBindingsOn(imagePickMotorInsurance);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked first, under the lock; the child checks follow outside it
            // and stop at the first child with pending work, in the order toolbar, health picker,
            // motor picker.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (imagePickHealthInsurance.hasPendingBindings()) {
            return true;
        }
        if (imagePickMotorInsurance.hasPendingBindings()) {
            return true;
        }
        // Reached only when the flag is 0 and none of the three children has pending bindings.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true, and the value stays until
            // executeBindings resets it to 0.
            dirtyFlags = 8;
        }
        // Children are invalidated before requestRebind so the scheduled pass finds them dirty and
        // executes them too.
        toolbarMain.invalidateAll();
        imagePickHealthInsurance.invalidateAll();
        imagePickMotorInsurance.invalidateAll();
        // Schedules executeBindings for a later pass rather than running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks this binding
        // dirty and no rebind is requested from here.
        return false;
    }

    // No variables are bound in this layout; every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
