/*
 * Abstract holder for the register layout. Its constructor stores eight views and the included
 * toolbar binding in final fields and does nothing else, so a subclass must supply the views in
 * parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterBinding extends ViewDataBinding {

        public final com.google.android.material.button.MaterialButton btnRegister;
        public final com.google.android.material.textfield.TextInputEditText edtClaimAmount;
        public final androidx.appcompat.widget.LinearLayoutCompat llMotorClaim;
        /**
         * Stores the toolbarMain argument.
         */
        public final ToolbarMainBinding mboundView2;
        public final androidx.appcompat.widget.AppCompatTextView tvClaimNo;
        public final androidx.appcompat.widget.AppCompatTextView tvContactNo;
        public final androidx.appcompat.widget.AppCompatTextView tvEmailId;
        /**
         * A TextInputLayout, filled from the view whose id is tvInputPhone.
         */
        public final com.google.android.material.textfield.TextInputLayout tilInputPhone;
        public final androidx.appcompat.widget.AppCompatTextView tvTitle;

            /**
             * tvClaimNo, tvContactNo and tvEmailId are adjacent AppCompatTextView parameters, so
             * swapping them in the subclass call compiles but assigns the wrong view to each
             * field; RegisterBindingImpl passes slots 5, 7 and 6 for them.
             */
            public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
                , com.google.android.material.button.MaterialButton btnRegister, com.google.android.material.textfield.TextInputEditText edtClaimAmount, androidx.appcompat.widget.LinearLayoutCompat llMotorClaim, ToolbarMainBinding toolbarMain
                , androidx.appcompat.widget.AppCompatTextView tvClaimNo, androidx.appcompat.widget.AppCompatTextView tvContactNo, androidx.appcompat.widget.AppCompatTextView tvEmailId, com.google.android.material.textfield.TextInputLayout tilInputPhone
                , androidx.appcompat.widget.AppCompatTextView tvTitle) {
                super(_bindingComponent, _root, _localFieldCount);
                        this.btnRegister = btnRegister;
                    this.edtClaimAmount = edtClaimAmount;
                    this.llMotorClaim = llMotorClaim;
                    this.mboundView2 = toolbarMain;
                    this.tvClaimNo = tvClaimNo;
                    this.tvContactNo = tvContactNo;
                    this.tvEmailId = tvEmailId;
                    this.tilInputPhone = tilInputPhone;
                    this.tvTitle = tvTitle;
                }

        }
