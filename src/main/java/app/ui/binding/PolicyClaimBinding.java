/*
 * Abstract holder for the policy-claim layout. Its one constructor receives 31 views and 2 nested
 * bindings and stores each in a final field; that is all the class does. The subclass maps the
 * inflated layout and passes the views in parameter order, so this parameter list and the
 * subclass's casts must change together.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PolicyClaimBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton btnSave;
    public final androidx.cardview.widget.CardView cardDocuments;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.appcompat.widget.AppCompatImageView ivEmail;
    /**
     * PolicyClaimBindingImpl fills this from slot 30, the view whose id is iv.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivImage;
    public final androidx.appcompat.widget.AppCompatImageView ivPolicyIcon;
    public final androidx.appcompat.widget.AppCompatImageView ivTimeMachine;
    public final androidx.appcompat.widget.AppCompatImageView ivTrack;
    /**
     * Sits in slot 1, which wraps the toolbar include; the implementation also clears its tag
     * after the super call.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat llHeader;
    public final androidx.appcompat.widget.LinearLayoutCompat llBlank;
    public final androidx.appcompat.widget.LinearLayoutCompat llCardview;
    /**
     * Despite the ll prefix this is a CardView, as are rlTrack and rlViewHistory.
     */
    public final androidx.cardview.widget.CardView llEmailComputation;
    public final androidx.appcompat.widget.LinearLayoutCompat llImageUpload;
    public final android.widget.RelativeLayout rlSpinner;
    public final androidx.cardview.widget.CardView rlTrack;
    public final androidx.cardview.widget.CardView rlViewHistory;
    public final android.widget.RelativeLayout rlNote;
    public final androidx.recyclerview.widget.RecyclerView rvClaimImages;
    /**
     * Comes from the view whose id is rvPolicyDetailsKeyValue.
     */
    public final androidx.recyclerview.widget.RecyclerView rvPolicyDetails;
    public final androidx.appcompat.widget.AppCompatSpinner spnDocType;
    /**
     * Image-pick include, stored from the imagePickLayout parameter.
     */
    public final ImagePickBinding mboundView2;
    /**
     * Toolbar include, stored from the toolbarMain parameter.
     */
    public final ToolbarMainBinding mboundView3;

    public final androidx.appcompat.widget.AppCompatTextView textTrackYourClaim;
    public final androidx.appcompat.widget.AppCompatTextView tvClaimRefNum;
    public final androidx.appcompat.widget.AppCompatTextView tvContactNote;
    public final androidx.appcompat.widget.AppCompatTextView tvDocumentName;
    public final androidx.appcompat.widget.AppCompatTextView tvPolicyName;
    public final androidx.appcompat.widget.AppCompatTextView tvPolicyNumber;
    public final androidx.appcompat.widget.AppCompatTextView tvProposerName;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    public final androidx.appcompat.widget.AppCompatTextView tvUploadDocument;
    /**
     * Typed as a bare View; it comes from the view with id viewCenter.
     */
    public final android.view.View viewCenter;

    /**
     * Many parameters share a type: six image views, nine text views and five CardViews. Two
     * swapped arguments therefore still compile, so this order must match the subclass super call
     * exactly. ivImage comes before ivClose here although the fields are declared the other way
     * round.
     */
    public PolicyClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnSave, androidx.cardview.widget.CardView cardDocuments, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView ivImage, androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivEmail, androidx.appcompat.widget.AppCompatImageView ivPolicyIcon, androidx.appcompat.widget.AppCompatImageView ivTimeMachine, androidx.appcompat.widget.AppCompatImageView ivTrack
        , ImagePickBinding imagePickLayout, androidx.appcompat.widget.LinearLayoutCompat llHeader, androidx.appcompat.widget.LinearLayoutCompat llBlank, androidx.appcompat.widget.LinearLayoutCompat llCardview
        , androidx.cardview.widget.CardView llEmailComputation, androidx.appcompat.widget.LinearLayoutCompat llImageUpload, android.widget.RelativeLayout rlSpinner, androidx.cardview.widget.CardView rlTrack
        , androidx.cardview.widget.CardView rlViewHistory, android.widget.RelativeLayout rlNote, androidx.recyclerview.widget.RecyclerView rvClaimImages, androidx.recyclerview.widget.RecyclerView rvPolicyDetails
        , androidx.appcompat.widget.AppCompatSpinner spnDocType, androidx.appcompat.widget.AppCompatTextView textTrackYourClaim, ToolbarMainBinding toolbarMain, androidx.appcompat.widget.AppCompatTextView tvClaimRefNum
        , androidx.appcompat.widget.AppCompatTextView tvContactNote, androidx.appcompat.widget.AppCompatTextView tvDocumentName, androidx.appcompat.widget.AppCompatTextView tvPolicyName, androidx.appcompat.widget.AppCompatTextView tvPolicyNumber
        , androidx.appcompat.widget.AppCompatTextView tvProposerName, androidx.appcompat.widget.AppCompatTextView tvTitle, androidx.appcompat.widget.AppCompatTextView tvUploadDocument, android.view.View viewCenter
        ) {
            // The local field count is forwarded unchanged; the subclass passes 2.
            super(_bindingComponent, _root, _localFieldCount);
                    this.btnSave = btnSave;
                this.cardDocuments = cardDocuments;
                this.cardView = cardView;
                this.ivImage = ivImage;
                this.ivClose = ivClose;
                this.ivEmail = ivEmail;
                this.ivPolicyIcon = ivPolicyIcon;
                this.ivTimeMachine = ivTimeMachine;
                this.ivTrack = ivTrack;
                this.mboundView2 = imagePickLayout;
                this.llHeader = llHeader;
                this.llBlank = llBlank;
                this.llCardview = llCardview;
                this.llEmailComputation = llEmailComputation;
                this.llImageUpload = llImageUpload;
                this.rlSpinner = rlSpinner;
                this.rlTrack = rlTrack;
                this.rlViewHistory = rlViewHistory;
                this.rlNote = rlNote;
                this.rvClaimImages = rvClaimImages;
                this.rvPolicyDetails = rvPolicyDetails;
                this.spnDocType = spnDocType;
                this.textTrackYourClaim = textTrackYourClaim;
                this.mboundView3 = toolbarMain;
                this.tvClaimRefNum = tvClaimRefNum;
                this.tvContactNote = tvContactNote;
                this.tvDocumentName = tvDocumentName;
                this.tvPolicyName = tvPolicyName;
                this.tvPolicyNumber = tvPolicyNumber;
                this.tvProposerName = tvProposerName;
                this.tvTitle = tvTitle;
                this.tvUploadDocument = tvUploadDocument;
                this.viewCenter = viewCenter;
            }

}
