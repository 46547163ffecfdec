/*
 * Holds references to a flight form's views, grouped under llByFlight and llByRoute layouts, plus
 * a toolbar binding and a RouteTypeBinding child. The constructor only passes the component, root
 * and field count to ViewDataBinding and stores each argument in a public final field. Subclasses
 * map a layout's slots onto these arguments, and all binding behaviour lives in them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FlightBaseBinding extends ViewDataBinding {

    public final MaterialButton btnNext;

    public final AppCompatImageView ivDownDestination;

    public final AppCompatImageView ivDownFlight;

    public final AppCompatImageView ivDownOrigin;

    /**
     * Six edit texts share one declaration, but the constructor takes them in a different order:
     * flight number, PNR, flight details and route details, with the two date fields last.
     */
    public final AppCompatEditText edtDateByFlight, edtDateByRoute, edtFlightDetails, edtFlightNumber, edtPnrNumber,
            edtRouteDetails;

    /**
     * A child binding, not a view. A subclass registers it as contained, so its invalidation and
     * execution follow this binding's.
     */
    public final RouteTypeBinding flightTabBinding;

    public final LinearLayout llDestinationSection;

    public final LinearLayout llFlightSection;

    public final LinearLayout llOriginSection;

    public final LinearLayoutCompat llByFlight;

    public final LinearLayoutCompat llByRoute;

    public final RelativeLayout rlAirline;

    public final RelativeLayout rlDestination;

    public final RelativeLayout rlOrigin;

    /**
     * Each spinner pairs with the text view of the same prefix. The constructor takes them
     * interleaved, spinner then text view.
     */
    public final AppCompatSpinner spnAirline, spnDestination, spnOrigin;

    public final AppCompatTextView tvAirlineText, tvDestinationText, tvOriginText;

    public final ToolbarMainBinding toolbarBinding;

    /**
     * Parameter order differs from the field order: ivDownFlight, ivDownOrigin and
     * ivDownDestination come before the edit texts, and rlDestination precedes rlOrigin. Many
     * parameters share a type, so swapping two at a call site still compiles; each subclass's cast
     * list must follow this order exactly.
     */
    public FlightBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             MaterialButton btnNext,
                             AppCompatImageView ivDownFlight,
                             AppCompatImageView ivDownOrigin,
                             AppCompatImageView ivDownDestination,
                             AppCompatEditText edtFlightNumber,
                             AppCompatEditText edtPnrNumber,
                             AppCompatEditText edtFlightDetails,
                             AppCompatEditText edtRouteDetails,
                             RouteTypeBinding flightTabBinding,
                             LinearLayout llFlightSection,
                             LinearLayout llOriginSection,
                             LinearLayout llDestinationSection,
                             LinearLayoutCompat llByFlight,
                             LinearLayoutCompat llByRoute,
                             RelativeLayout rlAirline,
                             RelativeLayout rlDestination,
                             RelativeLayout rlOrigin,
                             AppCompatSpinner spnAirline,
                             AppCompatTextView tvAirlineText,
                             AppCompatSpinner spnDestination,
                             AppCompatTextView tvDestinationText,
                             AppCompatSpinner spnOrigin,
                             AppCompatTextView tvOriginText,
                             ToolbarMainBinding toolbarBinding,
                             AppCompatEditText edtDateByFlight,
                             AppCompatEditText edtDateByRoute) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ivDownFlight = ivDownFlight;
        this.ivDownOrigin = ivDownOrigin;
        this.ivDownDestination = ivDownDestination;
        this.edtFlightNumber = edtFlightNumber;
        this.edtPnrNumber = edtPnrNumber;
        this.edtFlightDetails = edtFlightDetails;
        this.edtRouteDetails = edtRouteDetails;
        this.flightTabBinding = flightTabBinding;
        this.llFlightSection = llFlightSection;
        this.llOriginSection = llOriginSection;
        this.llDestinationSection = llDestinationSection;
        this.llByFlight = llByFlight;
        this.llByRoute = llByRoute;
        this.rlAirline = rlAirline;
        this.rlOrigin = rlOrigin;
        this.rlDestination = rlDestination;
        this.spnAirline = spnAirline;
        this.tvAirlineText = tvAirlineText;
        this.spnDestination = spnDestination;
        this.tvDestinationText = tvDestinationText;
        this.spnOrigin = spnOrigin;
        this.tvOriginText = tvOriginText;
        this.toolbarBinding = toolbarBinding;
        this.edtDateByFlight = edtDateByFlight;
        this.edtDateByRoute = edtDateByRoute;
    }

}
