/*
 * Declares typed references to a motor claim screen's views: two layouts, an image list, a submit
 * button, a scroll view, four text inputs, a title and a ViewFlipper. It also holds the bindings
 * of two included layouts, an image picker and the main toolbar. The constructor stores each
 * argument in the field of the same name and keeps nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MotorClaimBinding2 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat claimLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView claimImages;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat documentLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText addressEdit;
    /**
     * lossDetailsInput and lossDetailsEdit are separate fields of the same type, and the subclass
     * fills them from different slots.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText lossDetailsInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText lossDetailsEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText costEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final android.widget.ViewFlipper viewFlipper;
    @NonNull
    public final ImagePickBinding imagePick;
    @NonNull
    public final ToolbarMainBinding toolbarMain;

    /**
     * The thirteen parameters come in an order unlike the fields, and the four AppCompatEditText
     * and two LinearLayoutCompat parameters can be swapped without a compile error, which would
     * store the wrong views.
     */
    public MotorClaimBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,com.google.android.material.button.MaterialButton submitButton
        ,androidx.appcompat.widget.AppCompatEditText costEdit
        ,androidx.appcompat.widget.AppCompatEditText lossDetailsInput
        ,androidx.appcompat.widget.AppCompatEditText addressEdit
        ,ImagePickBinding imagePick
        ,androidx.appcompat.widget.LinearLayoutCompat claimLayout
        ,androidx.appcompat.widget.LinearLayoutCompat documentLayout
        ,androidx.recyclerview.widget.RecyclerView claimImages
        ,androidx.core.widget.NestedScrollView scrollContainer
        ,ToolbarMainBinding toolbarMain
        ,androidx.appcompat.widget.AppCompatEditText lossDetailsEdit
        ,androidx.appcompat.widget.AppCompatTextView titleText
        ,android.widget.ViewFlipper viewFlipper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.claimLayout = claimLayout;
        this.claimImages = claimImages;
        this.documentLayout = documentLayout;
        this.submitButton = submitButton;
        this.scrollContainer = scrollContainer;
        this.addressEdit = addressEdit;
        this.lossDetailsInput = lossDetailsInput;
        this.lossDetailsEdit = lossDetailsEdit;
        this.costEdit = costEdit;
        this.titleText = titleText;
        this.viewFlipper = viewFlipper;
        this.imagePick = imagePick;
        this.toolbarMain = toolbarMain;
    }
}
