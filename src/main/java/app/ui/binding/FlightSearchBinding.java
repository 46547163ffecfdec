/*
 * Binds the flight search layout to FlightBaseBinding. mapBindings fills 28 slots: slot 0 is the
 * root and slot 1 a header holding the route type tab include. The toolbar include sits under the
 * root, and slots 4 to 27 are views found by id. The constructor casts each slot into the base
 * constructor's parameter order, stores the two layouts it owns and registers both child bindings
 * as contained. With no variables bound, invalidateAll, hasPendingBindings and executeBindings
 * handle this binding's dirty flags and then forward to the toolbar and the tab binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import androidx.databinding.DataBindingComponent;
public class FlightSearchBinding extends FlightBaseBinding {

    /**
     * 28 equals the count passed to mapBindings and is one more than the largest slot index, 27.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(28);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // binding slots for the included toolbar and flight tab and the views with ids
    static {
        // Include group 0 is the toolbar inside the root, stored at slot 2. Group 1 is the tab
        // layout inside slot 1, stored at slot 3.
        INCLUDES.setIncludes(0, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        INCLUDES.setIncludes(1, new String[]{"layout_flight_tab"}, new int[]{3}, new int[]{R.layout.layout_flight_tab});
        VIEW_IDS.put(R.id.llByFlight, 4);
        VIEW_IDS.put(R.id.rlAirline, 5);
        // Slots 6, 17 and 22 are the LinearLayouts passed as llFlightSection, llOriginSection and
        // llDestinationSection.
        VIEW_IDS.put(R.id.ll, 6);
        VIEW_IDS.put(R.id.spnAirline, 7);
        VIEW_IDS.put(R.id.spnAirlineText, 8);
        VIEW_IDS.put(R.id.down, 9);
        // Slots 10 and 15 are cast to AppCompatEditText and become edtDateByFlight and
        // edtDateByRoute.
        VIEW_IDS.put(R.id.tvDateTimeByFlight, 10);
        VIEW_IDS.put(R.id.edtFlightNameNum, 11);
        VIEW_IDS.put(R.id.edtPnrNum, 12);
        VIEW_IDS.put(R.id.edtTravelDetailsByFlight, 13);
        VIEW_IDS.put(R.id.llByRoute, 14);
        VIEW_IDS.put(R.id.tvDateTimeByRoute, 15);
        VIEW_IDS.put(R.id.rlorigin, 16);
        VIEW_IDS.put(R.id.ll2, 17);
        VIEW_IDS.put(R.id.spnOrigin, 18);
        VIEW_IDS.put(R.id.spnOriginText, 19);
        VIEW_IDS.put(R.id.down2, 20);
        VIEW_IDS.put(R.id.rldestiantion, 21);
        VIEW_IDS.put(R.id.ll3, 22);
        VIEW_IDS.put(R.id.spnDestination, 23);
        VIEW_IDS.put(R.id.spnDestinationText, 24);
        VIEW_IDS.put(R.id.down3, 25);
        VIEW_IDS.put(R.id.edtTravelDetailsByRoute, 26);
        VIEW_IDS.put(R.id.btnNext, 27);
    }

    public final LinearLayoutCompat headerLayout;
    public final LinearLayoutCompat rootLayout;

    public long dirtyFlags = -1;

    public FlightSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(flightTabBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        if (toolbarBinding.hasPendingBindings())
            return true;
        if (flightTabBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending in hasPendingBindings; this binding uses 4.
            dirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        flightTabBinding.invalidateAll();
        requestRebind();
    }

    public FlightSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as follows: slot 9 (down) becomes ivDownFlight, 20 ivDownOrigin
        // and 25 ivDownDestination. Slot 21 goes to rlDestination and 16 to rlOrigin, matching the
        // base parameter order.
        super(bindingComponent, root, 2, (MaterialButton) bindings[27],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[25],
                (AppCompatEditText) bindings[11],
                (AppCompatEditText) bindings[12],
                (AppCompatEditText) bindings[13],
                (AppCompatEditText) bindings[26],
                (RouteTypeBinding) bindings[3],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[22],
                (LinearLayoutCompat) bindings[4],
                (LinearLayoutCompat) bindings[14],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[21],
                (RelativeLayout) bindings[16],
                (AppCompatSpinner) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatSpinner) bindings[23],
                (AppCompatTextView) bindings[24],
                (AppCompatSpinner) bindings[18],
                (AppCompatTextView) bindings[19],
                (ToolbarMainBinding) bindings[2],
                (AppCompatEditText) bindings[10],
                (AppCompatEditText) bindings[15]);
        // Reads the tab binding from the field the super call stored, and makes this binding its
        // container.
        setContainedBinding(this.flightTabBinding);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the header view holding the tab include.
        this.headerLayout = (LinearLayoutCompat) bindings[1];
        this.headerLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Stays last, because invalidateAll() dereferences toolbarBinding and flightTabBinding, which the
        // super call sets.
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
