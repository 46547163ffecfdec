/*
 * Declares typed references to a claim form's views and stores each one once, from the
 * constructor: four text inputs, a submit button, a list with its container, a scroll view, and
 * the binding of an included image picker layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClaimFormBinding2 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText costEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText weightEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText addressEdit;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat listContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText lossEdit;
    /**
     * Holds the binding of an included layout rather than a plain view.
     */
    @NonNull
    public final ImagePickBinding claimImagesContainer;

    /**
     * Parameter order differs from field order, and four parameters share the AppCompatEditText
     * type, so swapped arguments compile yet store the wrong views; each argument is assigned to
     * the field of the same name.
     */
    public ClaimFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,com.google.android.material.button.MaterialButton submitButton
        ,androidx.appcompat.widget.AppCompatEditText costEdit
        ,androidx.appcompat.widget.AppCompatEditText weightEdit
        ,androidx.appcompat.widget.AppCompatEditText addressEdit
        ,ImagePickBinding claimImagesContainer
        ,androidx.appcompat.widget.LinearLayoutCompat listContainer
        ,androidx.recyclerview.widget.RecyclerView recyclerView
        ,androidx.core.widget.NestedScrollView scrollContainer
        ,androidx.appcompat.widget.AppCompatEditText lossEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.costEdit = costEdit;
        this.weightEdit = weightEdit;
        this.addressEdit = addressEdit;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.scrollContainer = scrollContainer;
        this.lossEdit = lossEdit;
        this.claimImagesContainer = claimImagesContainer;
    }
}
