/*
 * Holds the six views of a photo section layout: an edit text, an image, a RecyclerView, a
 * LinearLayoutCompat container, a RelativeLayout and a separator. The class is abstract; a
 * subclass passes the views in, and the constructor forwards the first three arguments to
 * ViewDataBinding and stores each view unchanged, without null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoSectionBinding extends ViewDataBinding {
    public final AppCompatEditText editTextField;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat containerLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    /**
     * separatorView is typed as a plain View, so a widget of any class is accepted in that
     * position.
     */
    public final View separatorView;

    public PhotoSectionBinding(Object bindingComponent, View root, int localFieldCount,
                               AppCompatEditText editTextField,
                               AppCompatImageView imageView,
                               LinearLayoutCompat containerLayout,
                               RelativeLayout relativeLayout,
                               RecyclerView recyclerView,
                               View separatorView) {
        super(bindingComponent, root, localFieldCount);
        this.editTextField = editTextField;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
    }
}
