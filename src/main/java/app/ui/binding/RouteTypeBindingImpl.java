package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drataro.activity.R;

/**
 * Route card binding with no includes, so its dirty state covers only itself.
 */
public class RouteTypeBindingImpl extends RouteTypeBinding {

  public static final ViewDataBinding.j_2 sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 feeds byFlightText and slot 2 byRouteText. Slot 0 is the card root.
    sViewsWithIds.put(R.id.tvByFlight, 1);
    sViewsWithIds.put(R.id.tvByRoute, 2);
  }

  public long dirtyFlags = -1L;

  @NonNull
  public final CardView cardView;

  public RouteTypeBindingImpl(@Nullable d.m.e_2 bindingComponent, @NonNull View root) {
    // 3 covers slots 0 through 2.
    this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public RouteTypeBindingImpl(d.m.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    F(root);
    w();
  }

  @Override
  public void j() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean v() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void w() {
    synchronized(this) {
        // Set to 0x1 under the lock. j clears it back to 0.
        this.dirtyFlags = 0x1L;
    }
    D();
  }

}
