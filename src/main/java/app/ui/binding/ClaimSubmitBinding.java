/*
 * Abstract holder for the claim-submit layout. A subclass maps the inflated layout and hands each
 * view to the constructor, which stores it in a final field. This includes the two nested
 * bindings, image-pick as mboundView2 and toolbar as mboundView3.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClaimSubmitBinding extends ViewDataBinding {

        public final com.google.android.material.button.MaterialButton btnSubmitClaim;
        public final androidx.cardview.widget.CardView cardView;
        /**
         * Receives the parameter named down; in ClaimSubmitBindingImpl this is the view whose id
         * is down.
         */
        public final androidx.appcompat.widget.AppCompatImageView ivDown;
        public final androidx.appcompat.widget.AppCompatImageView ivClose;
        /**
         * Stores the imagePickLayout argument under a name that does not follow the parameter.
         */
        public final ImagePickBinding mboundView2;
        public final androidx.appcompat.widget.LinearLayoutCompat llMotorClaim;
        public final android.widget.RelativeLayout rlNote;
        public final androidx.recyclerview.widget.RecyclerView rvClaimImages;
        public final androidx.core.widget.NestedScrollView scrollView;
        public final androidx.appcompat.widget.AppCompatSpinner spnDocumentType;
        /**
         * Stores the toolbarMain argument.
         */
        public final ToolbarMainBinding mboundView3;
        public final androidx.appcompat.widget.AppCompatTextView tvTitle;

            /**
             * Arguments must arrive in the order the subclass's super call supplies them. Several
             * share a type, such as ivDown and ivClose, so a swap compiles but puts the wrong view
             * in each field.
             */
            public ClaimSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
                , com.google.android.material.button.MaterialButton btnSubmitClaim, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView down, androidx.appcompat.widget.AppCompatImageView ivClose
                , ImagePickBinding imagePickLayout, androidx.appcompat.widget.LinearLayoutCompat llMotorClaim, android.widget.RelativeLayout rlNote, androidx.recyclerview.widget.RecyclerView rvClaimImages
                , androidx.core.widget.NestedScrollView scrollView, androidx.appcompat.widget.AppCompatSpinner spnDocumentType, ToolbarMainBinding toolbarMain, androidx.appcompat.widget.AppCompatTextView tvTitle) {
                super(_bindingComponent, _root, _localFieldCount);
                        this.btnSubmitClaim = btnSubmitClaim;
                    this.cardView = cardView;
                    this.ivDown = down;
                    this.ivClose = ivClose;
                    this.mboundView2 = imagePickLayout;
                    this.llMotorClaim = llMotorClaim;
                    this.rlNote = rlNote;
                    this.rvClaimImages = rvClaimImages;
                    this.scrollView = scrollView;
                    this.spnDocumentType = spnDocumentType;
                    this.mboundView3 = toolbarMain;
                    this.tvTitle = tvTitle;
                }

        }
