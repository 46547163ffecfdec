/*
 * Holds the search screen's views and its included toolbar binding as public final fields. The
 * constructor sets each field once, after passing the component, root and local field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBindingBase extends ViewDataBinding {
  public final AppCompatButton btnSearch;

  public final AppCompatEditText edtPinCode;

  public final AppCompatEditText edtSearch;

  public final AppCompatImageView ivSearch;

  public final LinearLayoutCompat llMapListSwitch;

  public final RelativeLayout rlSearch;

  public final AppCompatSeekBar sbDistance;

  public final AppCompatSpinner spnChangeType;

  public final AppCompatSpinner spnDocType;

  public final AppCompatSpinner spnLinkedPolicy;

  /**
   * This is a nested binding rather than a view, and the subclass calls its invalidate, pending
   * and execute methods through this field.
   */
  public final ToolbarMainBinding toolbar;

  public final AppCompatTextView tvOr;

  public final AppCompatTextView tvSelectedDistance;

  /**
   * Typed as a plain View, so any view class in slot 4 is accepted without a cast failure.
   */
  public final View viewDivider;

  /**
   * Parameters follow field-name order. The two AppCompatEditText and three AppCompatSpinner
   * parameters sit next to each other, so a caller that swaps any of them still compiles.
   */
  public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSearch, AppCompatEditText edtPinCode, AppCompatEditText edtSearch,
      AppCompatImageView ivSearch, LinearLayoutCompat llMapListSwitch, RelativeLayout rlSearch,
      AppCompatSeekBar sbDistance, AppCompatSpinner spnChangeType, AppCompatSpinner spnDocType,
      AppCompatSpinner spnLinkedPolicy, ToolbarMainBinding toolbar, AppCompatTextView tvOr,
      AppCompatTextView tvSelectedDistance, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.edtPinCode = edtPinCode;
    this.edtSearch = edtSearch;
    this.ivSearch = ivSearch;
    this.llMapListSwitch = llMapListSwitch;
    this.rlSearch = rlSearch;
    this.sbDistance = sbDistance;
    this.spnChangeType = spnChangeType;
    this.spnDocType = spnDocType;
    this.spnLinkedPolicy = spnLinkedPolicy;
    this.toolbar = toolbar;
    this.tvOr = tvOr;
    this.tvSelectedDistance = tvSelectedDistance;
    this.viewDivider = viewDivider;
  }
}
