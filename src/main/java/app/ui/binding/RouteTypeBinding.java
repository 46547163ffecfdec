/*
 * Holds references to two text views, byFlightText and byRouteText, in final fields, and forwards
 * the binding component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RouteTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView byFlightText;

  @NonNull
  public final AppCompatTextView byRouteText;


  public RouteTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView byFlightText, AppCompatTextView byRouteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.byFlightText = byFlightText;
    this.byRouteText = byRouteText;
  }

}
