/*
 * Holds a final reference to every view of an insurance entry screen that has two parallel forms,
 * one set of fields suffixed HealthInsurance and one suffixed MotorInsurance, plus shared widgets
 * such as the product spinner, title, arrows and scroll view. The class is abstract and looks
 * nothing up itself: a subclass such as InsuranceFormBindingImpl finds the views, casts them and
 * passes them to the constructor in field declaration order. Three members are nested bindings for
 * included layouts rather than views. Three non-final edit text fields sit outside the constructor
 * and are filled later by the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * As a ViewDataBinding subclass it inherits the root view and the rebinding machinery; everything
 * it adds is the view fields below, fixed once at construction.
 */
public abstract class InsuranceFormBinding extends ViewDataBinding {
    /**
     * Each of the two forms has its own next, previous and save button; no button is shared
     * between them.
     */
    public final AppCompatButton btnNextHealthInsurance;
    public final AppCompatButton btnNextMotorInsurance;
    public final AppCompatButton btnPreHealthInsurance;
    public final AppCompatButton btnPreMotorInsurance;
    public final AppCompatButton btnSaveHealthInsurance;
    public final AppCompatButton btnSaveMotorInsurance;
    /**
     * Edit text fields mostly come in health and motor pairs with the same stem; the exceptions
     * are chassis, engine, IDV and registration numbers, which exist only for the motor form, and
     * sum insured plus the three TPA fields, which exist only for the health form.
     */
    public final AppCompatEditText edtAgentNameHealthInsurance;
    public final AppCompatEditText edtAgentNameMotorInsurance;
    /**
     * Agent number and nominee percentage are single edit texts per form with no plus icon or list
     * beside them, unlike agent name and nominee name.
     */
    public final AppCompatEditText edtAgentNumHealthInsurance;
    public final AppCompatEditText edtAgentNumMotorInsurance;
    public final AppCompatEditText edtBonusHealthInsurance;
    public final AppCompatEditText edtBonusMotorInsurance;
    public final AppCompatEditText edtChassisNumberMotorInsurance;
    public final AppCompatEditText edtEmailsHealthInsurance;
    public final AppCompatEditText edtEmailsMotorInsurance;
    public final AppCompatEditText edtEngNumMotorInsurance;
    /**
     * The edit text and plus icon use the stem HealthCarNum while the matching list uses
     * HealthCardNum, and both forms, motor included, have all three, so a search by one spelling
     * misses the other.
     */
    public final AppCompatEditText edtHealthCarNumHealthInsurance;
    public final AppCompatEditText edtHealthCarNumMotorInsurance;
    public final AppCompatEditText edtHelplineHealthInsurance;
    public final AppCompatEditText edtHelplineMotorInsurance;
    public final AppCompatEditText edtIDVMotorInsurance;
    /**
     * Insurance company, policy name, policy number, premium and bonus are likewise single edit
     * texts per form with no list field.
     */
    public final AppCompatEditText edtInsuranceCompanyHealthInsurance;
    public final AppCompatEditText edtInsuranceCompanyMotorInsurance;
    public final AppCompatEditText edtInsuredNameHealthInsurance;
    public final AppCompatEditText edtInsuredNameMotorInsurance;
    public final AppCompatEditText edtNomineeNameHealthInsurance;
    public final AppCompatEditText edtNomineeNameMotorInsurance;
    public final AppCompatEditText edtNomineePerHealthInsurance;
    public final AppCompatEditText edtNomineePerMotorInsurance;
    public final AppCompatEditText edtPolicyNameHealthInsurance;
    public final AppCompatEditText edtPolicyNameMotorInsurance;
    public final AppCompatEditText edtPolicyNumberHealthInsurance;
    public final AppCompatEditText edtPolicyNumberMotorInsurance;
    public final AppCompatEditText edtPremiumHealthInsurance;
    public final AppCompatEditText edtPremiumMotorInsurance;
    public final AppCompatEditText edtRegNumMotorInsurance;
    public final AppCompatEditText edtSumInsuredHealthInsurance;
    /**
     * The three TPA edit texts exist only for the health form, although both forms have TPA
     * TextInputLayout fields further down.
     */
    public final AppCompatEditText edtTpaEmailHealthInsurance;
    public final AppCompatEditText edtTpaHelplineHealthInsurance;
    public final AppCompatEditText edtTpaNameHealthInsurance;
    /**
     * The two arrow icons carry no form suffix; one pair serves both forms.
     */
    public final AppCompatImageView ivArrowNext;
    public final AppCompatImageView ivArrowPre;
    /**
     * Each ivPlus icon shares a stem with one edit text and one RecyclerView field of the same
     * form: agent name, email, health card number, helpline, insured name and nominee name, giving
     * six such triples per form.
     */
    public final AppCompatImageView ivPlusAgentNameHealthInsurance;
    public final AppCompatImageView ivPlusAgentNameMotorInsurance;
    public final AppCompatImageView ivPlusEmailHealthInsurance;
    public final AppCompatImageView ivPlusEmailMotorInsurance;
    public final AppCompatImageView ivPlusHealthCarNumHealthInsurance;
    public final AppCompatImageView ivPlusHealthCarNumMotorInsurance;
    public final AppCompatImageView ivPlusHelplineHealthInsurance;
    public final AppCompatImageView ivPlusHelplineMotorInsurance;
    public final AppCompatImageView ivPlusInsuredNameHealthInsurance;
    public final AppCompatImageView ivPlusInsuredNameMotorInsurance;
    public final AppCompatImageView ivPlusNomineeNameHealthInsurance;
    public final AppCompatImageView ivPlusNomineeNameMotorInsurance;
    /**
     * These are bindings of an included layout rather than views, one per form; their widgets are
     * reached through them, and InsuranceFormBindingImpl registers them as contained bindings so
     * they rebind along with this one.
     */
    public final ImagePickBinding imagePickHealthInsurance;
    public final ImagePickBinding imagePickMotorInsurance;
    public final LinearLayoutCompat llTravelPolicy;
    public final RelativeLayout rlInsuredHealthCardHealthInsurance;
    public final RelativeLayout rlInsuredHealthCardMotorInsurance;
    /**
     * The claim image lists have no matching edit text or plus icon, unlike the other RecyclerView
     * fields.
     */
    public final RecyclerView rvAgentNameHealthInsurance;
    public final RecyclerView rvAgentNameMotorInsurance;
    public final RecyclerView rvClaimImagesHealthInsurance;
    public final RecyclerView rvClaimImagesMotorInsurance;
    public final RecyclerView rvEmailsHealthInsurance;
    public final RecyclerView rvEmailsMotorInsurance;
    public final RecyclerView rvHealthCardNumHealthInsurance;
    public final RecyclerView rvHealthCardNumMotorInsurance;
    public final RecyclerView rvHelplineHealthInsurance;
    public final RecyclerView rvHelplineMotorInsurance;
    public final RecyclerView rvInsuredNameHealthInsurance;
    public final RecyclerView rvInsuredNameMotorInsurance;
    public final RecyclerView rvNomineeNameHealthInsurance;
    public final RecyclerView rvNomineeNameMotorInsurance;
    /**
     * A single scroll view and a single product spinner serve both forms.
     */
    public final NestedScrollView scrollView;
    public final AppCompatSpinner spnProduct;
    /**
     * Input layouts are held separately from the edit texts inside them; for sum insured the motor
     * form has a layout field but no edit text field of that name.
     */
    public final TextInputLayout tilSumInsuredHealthInsurance;
    public final TextInputLayout tilSumInsuredMotorInsurance;
    public final TextInputLayout tilTpaEmailHealthInsurance;
    public final TextInputLayout tilTpaEmailMotorInsurance;
    public final TextInputLayout tilTpaHelplineHealthInsurance;
    public final TextInputLayout tilTpaHelplineMotorInsurance;
    public final TextInputLayout tilTpaNameHealthInsurance;
    public final TextInputLayout tilTpaNameMotorInsurance;
    /**
     * Nested binding for the included toolbar layout; its one Toolbar view is toolbarMain.toolbar.
     */
    public final ToolbarMainBinding toolbarMain;
    /**
     * Dates are held in AppCompatTextView fields, not edit texts: one insured date of birth,
     * policy start date and policy end date per form.
     */
    public final AppCompatTextView tvInsuredDobHealthInsurance;
    public final AppCompatTextView tvInsuredDobMotorInsurance;
    /**
     * tvMotorSteps has no health counterpart.
     */
    public final AppCompatTextView tvMotorSteps;
    public final AppCompatTextView tvPolicyEndDateHealthInsurance;
    public final AppCompatTextView tvPolicyEndDateMotorInsurance;
    public final AppCompatTextView tvPolicyStartDateHealthInsurance;
    public final AppCompatTextView tvPolicyStartDateMotorInsurance;
    public final AppCompatTextView tvTitle;
    /**
     * Each form has its own ViewFlipper, and a ViewFlipper displays only one of its children at a
     * time.
     */
    public final ViewFlipper viewHealthInsurance;
    public final ViewFlipper viewMotorInsurance;
    /**
     * The gender and proposer fields the form reads; the subclass finds them by id after the
     * constructor.
     */
    public AppCompatEditText edtGenderHealthInsurance;
    /**
     * Unlike the fields above these are not final and are not set by the constructor, so they hold
     * null until assigned and may be reassigned afterwards.
     */
    public AppCompatEditText edtGenderMotorInsurance;
    /**
     * Only the health form has a proposer name field; there is no motor counterpart.
     */
    public AppCompatEditText edtProposerNameHealthInsurance;

    /**
     * Parameter order matches field declaration order exactly, and each argument is stored
     * unchanged with no null check, so a caller that swaps two adjacent arguments of the same type
     * still compiles but fills the wrong fields.
     */
    public InsuranceFormBinding(Object _bindingComponent,
                                View _root,
                                int _localFieldCount,
                                AppCompatButton btnNextHealthInsurance,
                                AppCompatButton btnNextMotorInsurance,
                                AppCompatButton btnPreHealthInsurance,
                                AppCompatButton btnPreMotorInsurance,
                                AppCompatButton btnSaveHealthInsurance,
                                AppCompatButton btnSaveMotorInsurance,
                                AppCompatEditText edtAgentNameHealthInsurance,
                                AppCompatEditText edtAgentNameMotorInsurance,
                                AppCompatEditText edtAgentNumHealthInsurance,
                                AppCompatEditText edtAgentNumMotorInsurance,
                                AppCompatEditText edtBonusHealthInsurance,
                                AppCompatEditText edtBonusMotorInsurance,
                                AppCompatEditText edtChassisNumberMotorInsurance,
                                AppCompatEditText edtEmailsHealthInsurance,
                                AppCompatEditText edtEmailsMotorInsurance,
                                AppCompatEditText edtEngNumMotorInsurance,
                                AppCompatEditText edtHealthCarNumHealthInsurance,
                                AppCompatEditText edtHealthCarNumMotorInsurance,
                                AppCompatEditText edtHelplineHealthInsurance,
                                AppCompatEditText edtHelplineMotorInsurance,
                                AppCompatEditText edtIDVMotorInsurance,
                                AppCompatEditText edtInsuranceCompanyHealthInsurance,
                                AppCompatEditText edtInsuranceCompanyMotorInsurance,
                                AppCompatEditText edtInsuredNameHealthInsurance,
                                AppCompatEditText edtInsuredNameMotorInsurance,
                                AppCompatEditText edtNomineeNameHealthInsurance,
                                AppCompatEditText edtNomineeNameMotorInsurance,
                                AppCompatEditText edtNomineePerHealthInsurance,
                                AppCompatEditText edtNomineePerMotorInsurance,
                                AppCompatEditText edtPolicyNameHealthInsurance,
                                AppCompatEditText edtPolicyNameMotorInsurance,
                                AppCompatEditText edtPolicyNumberHealthInsurance,
                                AppCompatEditText edtPolicyNumberMotorInsurance,
                                AppCompatEditText edtPremiumHealthInsurance,
                                AppCompatEditText edtPremiumMotorInsurance,
                                AppCompatEditText edtRegNumMotorInsurance,
                                AppCompatEditText edtSumInsuredHealthInsurance,
                                AppCompatEditText edtTpaEmailHealthInsurance,
                                AppCompatEditText edtTpaHelplineHealthInsurance,
                                AppCompatEditText edtTpaNameHealthInsurance,
                                AppCompatImageView ivArrowNext,
                                AppCompatImageView ivArrowPre,
                                AppCompatImageView ivPlusAgentNameHealthInsurance,
                                AppCompatImageView ivPlusAgentNameMotorInsurance,
                                AppCompatImageView ivPlusEmailHealthInsurance,
                                AppCompatImageView ivPlusEmailMotorInsurance,
                                AppCompatImageView ivPlusHealthCarNumHealthInsurance,
                                AppCompatImageView ivPlusHealthCarNumMotorInsurance,
                                AppCompatImageView ivPlusHelplineHealthInsurance,
                                AppCompatImageView ivPlusHelplineMotorInsurance,
                                AppCompatImageView ivPlusInsuredNameHealthInsurance,
                                AppCompatImageView ivPlusInsuredNameMotorInsurance,
                                AppCompatImageView ivPlusNomineeNameHealthInsurance,
                                AppCompatImageView ivPlusNomineeNameMotorInsurance,
                                ImagePickBinding imagePickHealthInsurance,
                                ImagePickBinding imagePickMotorInsurance,
                                LinearLayoutCompat llTravelPolicy,
                                RelativeLayout rlInsuredHealthCardHealthInsurance,
                                RelativeLayout rlInsuredHealthCardMotorInsurance,
                                RecyclerView rvAgentNameHealthInsurance,
                                RecyclerView rvAgentNameMotorInsurance,
                                RecyclerView rvClaimImagesHealthInsurance,
                                RecyclerView rvClaimImagesMotorInsurance,
                                RecyclerView rvEmailsHealthInsurance,
                                RecyclerView rvEmailsMotorInsurance,
                                RecyclerView rvHealthCardNumHealthInsurance,
                                RecyclerView rvHealthCardNumMotorInsurance,
                                RecyclerView rvHelplineHealthInsurance,
                                RecyclerView rvHelplineMotorInsurance,
                                RecyclerView rvInsuredNameHealthInsurance,
                                RecyclerView rvInsuredNameMotorInsurance,
                                RecyclerView rvNomineeNameHealthInsurance,
                                RecyclerView rvNomineeNameMotorInsurance,
                                NestedScrollView scrollView,
                                AppCompatSpinner spnProduct,
                                TextInputLayout tilSumInsuredHealthInsurance,
                                TextInputLayout tilSumInsuredMotorInsurance,
                                TextInputLayout tilTpaEmailHealthInsurance,
                                TextInputLayout tilTpaEmailMotorInsurance,
                                TextInputLayout tilTpaHelplineHealthInsurance,
                                TextInputLayout tilTpaHelplineMotorInsurance,
                                TextInputLayout tilTpaNameHealthInsurance,
                                TextInputLayout tilTpaNameMotorInsurance,
                                ToolbarMainBinding toolbarMain,
                                AppCompatTextView tvInsuredDobHealthInsurance,
                                AppCompatTextView tvInsuredDobMotorInsurance,
                                AppCompatTextView tvMotorSteps,
                                AppCompatTextView tvPolicyEndDateHealthInsurance,
                                AppCompatTextView tvPolicyEndDateMotorInsurance,
                                AppCompatTextView tvPolicyStartDateHealthInsurance,
                                AppCompatTextView tvPolicyStartDateMotorInsurance,
                                AppCompatTextView tvTitle,
                                ViewFlipper viewHealthInsurance,
                                ViewFlipper viewMotorInsurance) {
        // The first three arguments go to ViewDataBinding, where the local field count sizes its
        // tracking of observable local fields; InsuranceFormBindingImpl passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field must be assigned exactly once here; adding a view means adding a
        // field, a parameter in the same position, an assignment and the matching cast in the
        // subclass call.
        this.btnNextHealthInsurance = btnNextHealthInsurance;
        this.btnNextMotorInsurance = btnNextMotorInsurance;
        this.btnPreHealthInsurance = btnPreHealthInsurance;
        this.btnPreMotorInsurance = btnPreMotorInsurance;
        this.btnSaveHealthInsurance = btnSaveHealthInsurance;
        this.btnSaveMotorInsurance = btnSaveMotorInsurance;
        this.edtAgentNameHealthInsurance = edtAgentNameHealthInsurance;
        this.edtAgentNameMotorInsurance = edtAgentNameMotorInsurance;
        this.edtAgentNumHealthInsurance = edtAgentNumHealthInsurance;
        this.edtAgentNumMotorInsurance = edtAgentNumMotorInsurance;
        this.edtBonusHealthInsurance = edtBonusHealthInsurance;
        this.edtBonusMotorInsurance = edtBonusMotorInsurance;
        this.edtChassisNumberMotorInsurance = edtChassisNumberMotorInsurance;
        this.edtEmailsHealthInsurance = edtEmailsHealthInsurance;
        this.edtEmailsMotorInsurance = edtEmailsMotorInsurance;
        this.edtEngNumMotorInsurance = edtEngNumMotorInsurance;
        this.edtHealthCarNumHealthInsurance = edtHealthCarNumHealthInsurance;
        this.edtHealthCarNumMotorInsurance = edtHealthCarNumMotorInsurance;
        this.edtHelplineHealthInsurance = edtHelplineHealthInsurance;
        this.edtHelplineMotorInsurance = edtHelplineMotorInsurance;
        this.edtIDVMotorInsurance = edtIDVMotorInsurance;
        this.edtInsuranceCompanyHealthInsurance = edtInsuranceCompanyHealthInsurance;
        this.edtInsuranceCompanyMotorInsurance = edtInsuranceCompanyMotorInsurance;
        this.edtInsuredNameHealthInsurance = edtInsuredNameHealthInsurance;
        this.edtInsuredNameMotorInsurance = edtInsuredNameMotorInsurance;
        this.edtNomineeNameHealthInsurance = edtNomineeNameHealthInsurance;
        this.edtNomineeNameMotorInsurance = edtNomineeNameMotorInsurance;
        this.edtNomineePerHealthInsurance = edtNomineePerHealthInsurance;
        this.edtNomineePerMotorInsurance = edtNomineePerMotorInsurance;
        this.edtPolicyNameHealthInsurance = edtPolicyNameHealthInsurance;
        this.edtPolicyNameMotorInsurance = edtPolicyNameMotorInsurance;
        this.edtPolicyNumberHealthInsurance = edtPolicyNumberHealthInsurance;
        this.edtPolicyNumberMotorInsurance = edtPolicyNumberMotorInsurance;
        this.edtPremiumHealthInsurance = edtPremiumHealthInsurance;
        this.edtPremiumMotorInsurance = edtPremiumMotorInsurance;
        this.edtRegNumMotorInsurance = edtRegNumMotorInsurance;
        this.edtSumInsuredHealthInsurance = edtSumInsuredHealthInsurance;
        this.edtTpaEmailHealthInsurance = edtTpaEmailHealthInsurance;
        this.edtTpaHelplineHealthInsurance = edtTpaHelplineHealthInsurance;
        this.edtTpaNameHealthInsurance = edtTpaNameHealthInsurance;
        this.ivArrowNext = ivArrowNext;
        this.ivArrowPre = ivArrowPre;
        this.ivPlusAgentNameHealthInsurance = ivPlusAgentNameHealthInsurance;
        this.ivPlusAgentNameMotorInsurance = ivPlusAgentNameMotorInsurance;
        this.ivPlusEmailHealthInsurance = ivPlusEmailHealthInsurance;
        this.ivPlusEmailMotorInsurance = ivPlusEmailMotorInsurance;
        this.ivPlusHealthCarNumHealthInsurance = ivPlusHealthCarNumHealthInsurance;
        this.ivPlusHealthCarNumMotorInsurance = ivPlusHealthCarNumMotorInsurance;
        this.ivPlusHelplineHealthInsurance = ivPlusHelplineHealthInsurance;
        this.ivPlusHelplineMotorInsurance = ivPlusHelplineMotorInsurance;
        this.ivPlusInsuredNameHealthInsurance = ivPlusInsuredNameHealthInsurance;
        this.ivPlusInsuredNameMotorInsurance = ivPlusInsuredNameMotorInsurance;
        this.ivPlusNomineeNameHealthInsurance = ivPlusNomineeNameHealthInsurance;
        this.ivPlusNomineeNameMotorInsurance = ivPlusNomineeNameMotorInsurance;
        this.imagePickHealthInsurance = imagePickHealthInsurance;
        this.imagePickMotorInsurance = imagePickMotorInsurance;
        this.llTravelPolicy = llTravelPolicy;
        this.rlInsuredHealthCardHealthInsurance = rlInsuredHealthCardHealthInsurance;
        this.rlInsuredHealthCardMotorInsurance = rlInsuredHealthCardMotorInsurance;
        this.rvAgentNameHealthInsurance = rvAgentNameHealthInsurance;
        this.rvAgentNameMotorInsurance = rvAgentNameMotorInsurance;
        this.rvClaimImagesHealthInsurance = rvClaimImagesHealthInsurance;
        this.rvClaimImagesMotorInsurance = rvClaimImagesMotorInsurance;
        this.rvEmailsHealthInsurance = rvEmailsHealthInsurance;
        this.rvEmailsMotorInsurance = rvEmailsMotorInsurance;
        this.rvHealthCardNumHealthInsurance = rvHealthCardNumHealthInsurance;
        this.rvHealthCardNumMotorInsurance = rvHealthCardNumMotorInsurance;
        this.rvHelplineHealthInsurance = rvHelplineHealthInsurance;
        this.rvHelplineMotorInsurance = rvHelplineMotorInsurance;
        this.rvInsuredNameHealthInsurance = rvInsuredNameHealthInsurance;
        this.rvInsuredNameMotorInsurance = rvInsuredNameMotorInsurance;
        this.rvNomineeNameHealthInsurance = rvNomineeNameHealthInsurance;
        this.rvNomineeNameMotorInsurance = rvNomineeNameMotorInsurance;
        this.scrollView = scrollView;
        this.spnProduct = spnProduct;
        this.tilSumInsuredHealthInsurance = tilSumInsuredHealthInsurance;
        this.tilSumInsuredMotorInsurance = tilSumInsuredMotorInsurance;
        this.tilTpaEmailHealthInsurance = tilTpaEmailHealthInsurance;
        this.tilTpaEmailMotorInsurance = tilTpaEmailMotorInsurance;
        this.tilTpaHelplineHealthInsurance = tilTpaHelplineHealthInsurance;
        this.tilTpaHelplineMotorInsurance = tilTpaHelplineMotorInsurance;
        this.tilTpaNameHealthInsurance = tilTpaNameHealthInsurance;
        this.tilTpaNameMotorInsurance = tilTpaNameMotorInsurance;
        // toolbarMain is stored like a view but is a binding; the subclass registers it as a
        // contained binding after this constructor returns.
        this.toolbarMain = toolbarMain;
        this.tvInsuredDobHealthInsurance = tvInsuredDobHealthInsurance;
        this.tvInsuredDobMotorInsurance = tvInsuredDobMotorInsurance;
        this.tvMotorSteps = tvMotorSteps;
        this.tvPolicyEndDateHealthInsurance = tvPolicyEndDateHealthInsurance;
        this.tvPolicyEndDateMotorInsurance = tvPolicyEndDateMotorInsurance;
        this.tvPolicyStartDateHealthInsurance = tvPolicyStartDateHealthInsurance;
        this.tvPolicyStartDateMotorInsurance = tvPolicyStartDateMotorInsurance;
        this.tvTitle = tvTitle;
        // Last assignment; the gender and proposer fields are not touched here.
        this.viewHealthInsurance = viewHealthInsurance;
        this.viewMotorInsurance = viewMotorInsurance;
    }
}
