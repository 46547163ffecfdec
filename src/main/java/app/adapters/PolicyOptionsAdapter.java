/*
 * Shows the action menu for one policy as icon-and-name rows and runs the chosen action on tap.
 * The row name, lower-cased and trimmed, selects the action. Some actions open another screen with
 * the policy or its number. Others email the policy document, pass a renewal product label to the
 * renewal callback, or de-link the policy after a confirmation dialog. The adapter is the
 * ApiListener of its own ApiClient, so the email and de-link requests report back through
 * onRequestStart, onSuccess, onFailure and onError, which show or hide a loading dialog and
 * present the server's message. selectedPolicyNo carries the policy number from the de-link
 * request to its success dialog, so stored MHS policy preferences that point at it can be cleared.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActClaims;
import com.drataro.activity.activities.ActEvault;
import com.drataro.activity.activities.ActHealthCard;
import com.drataro.activity.activities.ActMyPolicies;
import com.drataro.activity.activities.ActRegisterClaim;
import com.drataro.activity.activities.ActReqPolicyChange;
import com.drataro.activity.model.PolicyOptions;
import com.drataro.activity.model.request.ReqEmailPolicyDoc;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import app.swipe.StringValueConsumer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyOptionsAdapter extends RecyclerView.Adapter<PolicyOptionsAdapter.PolicyOptionViewHolder> implements ApiListener {

    /**
     * Tag for exceptions logged from the JSON parsing in onSuccess.
     */
    public static final String logTag="s2";

    public final Context context;
    /**
     * The one policy that every option in the list acts on.
     */
    public final MyPolicies policy;
    /**
     * Built with this adapter as its listener, so every request it posts is answered through this
     * class's callbacks.
     */
    public final ApiClient apiClient;
    public final ArrayList<PolicyOptions> options;
    /**
     * Receives the policy and a product label when "renew policy" is tapped.
     */
    public final StringValueConsumer renewalHandler;
    /**
     * Empty until a de-link is confirmed. It is then set to that policy number and compared
     * against the stored MHS policy number after the de-link succeeds.
     */
    public String selectedPolicyNo="";

    public PolicyOptionsAdapter(Context context, ArrayList<PolicyOptions> options, final MyPolicies policy, StringValueConsumer renewalHandler) {
        this.context = context;
        this.apiClient=new ApiClient(this,context);
        this.policy=policy;
        this.options = options;
        this.renewalHandler=renewalHandler;
    }

    @Override
    public PolicyOptionsAdapter.PolicyOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policy_option,parent,false);
        return new PolicyOptionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(PolicyOptionsAdapter.PolicyOptionViewHolder holder, final int position) {

        final PolicyOptions policyOptions=options.get(position);

        holder.nameText.setText(policyOptions.getName());
        // getIcon supplies a drawable resource id.
        holder.iconImage.setImageResource(policyOptions.getIcon());

        holder.setupClick(position);

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class PolicyOptionViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatImageView iconImage;

        public PolicyOptionViewHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.tvPolicyOptionName);
            iconImage=itemView.findViewById(R.id.ivPolicyOptionIcon);

        }

        public void setupClick(final int position){
            // The whole row is clickable; the position is captured when the row is bound.
            itemView.setOnClickListener((view) -> onOptionSelected(position, view));
        }

        /**
         * The cast to ActMyPolicies is unconditional, so a different host fails here before any
         * option runs.
         */
        private void onOptionSelected(final int position, final View view){

            ((ActMyPolicies)context).dismissProgressDialog();

            // Example: a row named " Health Card" becomes "health card" and takes that case. A
            // name matching no case does nothing beyond this log line.
            final String title = options.get(position).getName().toLowerCase().trim();
            AppLogger.error("title",title);

            switch (title){

                case "initiate claim":

                    // Each case first logs a user event whose name ends with the stored
                    // "NEW_EMAIL_ID" preference, or with nothing if it is unset.
                    AppUtils.logUserExperiorEvent("MyPolicy__INTClaim_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
                    Intent claimIntent = new Intent(context, ActRegisterClaim.class);
                    // Claim registration gets only the policy number, whereas "my claims" and
                    // "health card" pass the whole policy object under "MyPolicies".
                    claimIntent.putExtra("policyNo", policy.getPolicyNo());
                    context.startActivity(claimIntent);
                    ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);

                    break;

                    case"my claims":

                        AppUtils.logUserExperiorEvent("MyPolicy__Claimlisting_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
                        Intent myClaims = new Intent(context, ActClaims.class);
                        myClaims.putExtra("MyPolicies", policy);
                        context.startActivity(myClaims);
                        ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                        break;

                        case "health card":

                            AppUtils.logUserExperiorEvent("MyPolicy__HEALTH_CARD_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                            Intent healthCard = new Intent(context, ActHealthCard.class);
                            healthCard.putExtra("MyPolicies", policy);
                            context.startActivity(healthCard);
                            ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                            break;

                            case "e-locker":

                                AppUtils.logUserExperiorEvent("MyPolicy__Evault_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                                // The locker screen is opened without any policy extras.
                                Intent intent = new Intent(context, ActEvault.class);

                                context.startActivity(intent);
                                ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                                break;

                            case "request change":

                            AppUtils.logUserExperiorEvent("MyPolicy__REQUEST_CHANGE_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                            Intent reqChangeIntent=new Intent(context, ActReqPolicyChange.class);
                            reqChangeIntent.putExtra("policyNo", policy.getPolicyNo());
                            context.startActivity(reqChangeIntent);
                            ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
                            break;

                            case "e-mail policy document":

                            AppPreferences preferencesInstance = AppPreferences.INSTANCE;
                            AppUtils.logUserExperiorEvent("MyPolicy__Email_T_" +preferencesInstance.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                            // The request body holds the stored email, policy number, product type
                            // and the channel "MOBILEAPP", serialized with Gson. The reply arrives
                            // in onSuccess as EMAIL_POLICY_DOC.
                            final ReqEmailPolicyDoc emailPolicydoc=new ReqEmailPolicyDoc(preferencesInstance.getString("NEW_EMAIL_ID",""),policy.getPolicyNo(),policy.getProductType(),"MOBILEAPP");
                            apiClient.postRequest(RequestType.EMAIL_POLICY_DOC,"https://api.insurer.example/iponativeAPI/ServiceAPI/PolicyDocRequest",new Gson().toJson(emailPolicydoc));
                            break;

                        case "renew policy":

                            AppUtils.logUserExperiorEvent("MyPolicy__Renew_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                            // Map the policy's product type to the label used for renewal; unknown types give ""
                            String productType="";
                            // Matching is on the trimmed, case-sensitive product type. Example:
                            // "MOTOR " becomes "MOTOR" and maps to "Two Wheeler", while "PRIVATE
                            // CAR" maps to "Motor". Any other value leaves productType as "".
                            final String policyType=policy.getProductType().trim();
                            switch (policyType){
                                case "PRIVATE CAR":
                                    productType="Motor";
                                    break;
                                case "HOME":
                                    productType="Home";
                                    break;
                                case "HEALTH":
                                    productType="Health";
                                    break;
                                case "MOTOR":
                                    productType="Two Wheeler";
                                    break;
                                case "TRAVEL":
                                    productType="Travel";
                                    break;
                            }

                        // The handler is called even when no type matched and the label is "".
                        renewalHandler.accept(policy,productType);
                        break;

                        case "de-link policy":

                            // The policy name and number are captured for the confirmation
                            // dialog's text.
                            String eventName="MyPolicy__Delink_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
                            String policyName = policy.getProductName();
                            String policyNo = policy.getPolicyNo();
                            AppUtils.logUserExperiorEvent(eventName, "IPO_MYPOLICIES_");

                            // In this dialog the positive callback only dismisses; the de-link
                            // request is sent from the negative callback. The dialog manager is
                            // given the host's lifecycle through the LifecycleOwner cast.
                            new AlertDialogManager(((LifecycleOwner) context).getLifecycle()).showDelinkPolicyDialog(context, new OnDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                    dialog.dismiss();

                                    AppPreferences preferences = AppPreferences.INSTANCE;

                                    // De-linking reuses the email request body with the stored
                                    // email and policy number, and empty product type and channel.
                                    final ReqEmailPolicyDoc deLinkPolicy = new ReqEmailPolicyDoc(preferences.getString("NEW_EMAIL_ID", ""), policy.getPolicyNo(),"","");
                                    // Stored before posting so the success handler knows which
                                    // policy was removed.
                                    selectedPolicyNo = policy.getPolicyNo();
                                    apiClient.postRequest(RequestType.DE_LINK_POLICY, "https://api.insurer.example/iponativeAPI/ServiceAPI/DLinkPolicy_enc", new Gson().toJson(deLinkPolicy));

                                    // A second event is logged after the request is posted.
                                    AppUtils.logUserExperiorEvent("IPO_MYPOLICIES_" + "DELINK_POLICY" + preferences.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                                }
                            }, policyName, policyNo);


                        break;

            }

        }

    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Every request type shows the same ld_Loading dialog, which the other three callbacks
        // hide.
        LoadingDialogUtil.show(context,false,context.getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        // The server's failure text is shown only when the host is ActMyPolicies; otherwise the
        // loading dialog is just closed.
        LoadingDialogUtil.hide();
        if(context instanceof ActMyPolicies){
            ((ActMyPolicies)context).showMessage(context, response);
        }
    }

    @Override
    public void onError(RequestType requestType, String error) {
        // Errors are handled like failures: hide the loading dialog and show the text through
        // ActMyPolicies.
        LoadingDialogUtil.hide();
        if(context instanceof ActMyPolicies){
            ((ActMyPolicies)context).showMessage(context, error);
        }

    }

    @Override
    public void onSuccess(RequestType requestType, String failure) {
        LoadingDialogUtil.hide();

        JSONObject jsonObject;

        if(requestType==RequestType.EMAIL_POLICY_DOC){

            try {
                // The email reply must be JSON with a top-level "Message". Bad JSON or a missing
                // key throws JSONException, which is logged, and no dialog appears.
                jsonObject=new JSONObject(failure);
                new AlertDialogManager(((LifecycleOwner) context).getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        // The rating dialog is offered only from the negative button, and only
                        // when the host is ActMyPolicies.
                        if (context instanceof ActMyPolicies)
                            ((BaseActivity)context).showRatingDialog(context.getResources().getString(R.string.email_policy));
                    }
                }, "", jsonObject.getString("Message"),false);
            }
            catch (final JSONException e) {
                AppLogger.logException(logTag, e);
            }

        }else if (requestType == RequestType.DE_LINK_POLICY)
        {
            try {
                jsonObject=new JSONObject(failure);
                // The de-link reply nests its text under "ExtraData" then "Message". A missing
                // level throws and is logged like the email case.
                final JSONObject extraData = jsonObject.getJSONObject("ExtraData");
                String message = extraData.getString("Message");
                new AlertDialogManager(((LifecycleOwner) context).getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }


                    @Override
                    public void onNegative(DialogInterface dialog) {

                        // The negative button reloads the policy list and clears the MHS
                        // preferences if they referred to the de-linked policy. The positive
                        // button only dismisses.
                        if (context instanceof ActMyPolicies){
                            ((ActMyPolicies)context).fetchMyPolicies(false);
                            AppPreferences preferencesInstance = AppPreferences.INSTANCE;
                            // Clear the stored MHS policy if it is the one that was just de-linked
                            if (selectedPolicyNo.equalsIgnoreCase(preferencesInstance.getString("MHS_POLICY_NO", ""))){
                                preferencesInstance.put("MHS_POLICY_NO", "");
                                preferencesInstance.put("MHS_SELECTEDPOLICYTYPE", "");
                            }
                        }

                        // The dialog is dismissed only after the refresh and preference clearing
                        // have been started.
                        dialog.dismiss();
                    }
                }, "", message,false);

            }catch (final JSONException e) {
                AppLogger.logException(logTag, e);
            }
        }

    }
}
