/*
 * Abstract holder for the claim-history layout. Its constructor stores the ivTimeMachine image,
 * the rlViewHistory layout, the spnDocType spinner and the included toolbar binding in final
 * fields, so callers can reach those views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClaimHistoryBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView ivTimeMachine;
    public final android.widget.RelativeLayout rlViewHistory;
    public final androidx.appcompat.widget.AppCompatSpinner spnDocType;
    /**
     * Holds the binding passed in as toolbarMain; the field name does not follow the parameter
     * name.
     */
    public final ToolbarMainBinding mboundView2;

        public ClaimHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView ivTimeMachine, android.widget.RelativeLayout rlViewHistory, androidx.appcompat.widget.AppCompatSpinner spnDocType, ToolbarMainBinding toolbarMain
            ) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.ivTimeMachine = ivTimeMachine;
                this.rlViewHistory = rlViewHistory;
                this.spnDocType = spnDocType;
                this.mboundView2 = toolbarMain;
            }

}
