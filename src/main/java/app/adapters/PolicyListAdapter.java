/*
 * Shows the user's insurance policies as rows. Each row has an expiry colour band, a product icon
 * and image, and a two-column grid of actions built by PolicyOptionsAdapter. onBindViewHolder
 * parses the end date as dd/MM/yyyy and counts the days from now. That count picks the validity
 * label, the red, yellow or green band, the blinking renew text, and which entries are removed
 * from the option list PolicyData supplies. The adapter is also the ApiListener for its own
 * ApiClient. When a de-link is confirmed in a row, the holder records selectedPolicyNo and posts
 * the request. onSuccess then shows the server's message, and the dialog's negative button reloads
 * the host's policies and clears stored preferences that named that policy.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActMyPolicies;
import com.drataro.activity.activities.ActPolicyDetailsCorporate;
import com.drataro.activity.activities.ActPolicyDetailsMotor;
import com.drataro.activity.activities.ActPolicyDetailsNonMotor;
import com.drataro.activity.model.request.ReqEmailPolicyDoc;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.core.util.AppLogger;
import app.core.util.PolicyData;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.api.request.RequestType;
import app.swipe.StringValueConsumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyListAdapter extends RecyclerView.Adapter<PolicyListAdapter.PolicyViewHolder> implements ApiListener {
    public static final String TAG = "g2";
    public final Context context;
    /**
     * Held by reference and read again at click time through policies.get(position). updatePolicy
     * writes back into this same list.
     */
    public final ArrayList<MyPolicies> policies;
    /**
     * Passed to each row's PolicyOptionsAdapter and called directly by onRenewClick with the
     * policy and a display label for its type.
     */
    public final StringValueConsumer renewListener;
    public ActMyPolicies activity;

    /**
     * Set just before a de-link request is posted and read when the success dialog's negative
     * button runs. It is shared by all rows, so only the most recent de-link's number is kept.
     */
    public String selectedPolicyNo = "";

    public ApiClient apiClient;
    public PolicyListAdapter(Context context, ArrayList<MyPolicies> policies, StringValueConsumer consumer, ActMyPolicies actMyPolicies) {
        this.context = context;
        this.policies = policies;
        this.renewListener = consumer;
        this.activity = actMyPolicies;
        // The adapter passes itself as the listener, so results of requests made through apiClient
        // come back to onRequestStart, onFailure, onError and onSuccess here.
        apiClient = new ApiClient(this, context);
    }

    @Override
    public int getItemCount() {
        return policies.size();
    }

    @Override
    public void onRequestStart(@NonNull RequestType requestType) {
        // The loading dialog is opened for every request, and each of the three outcome callbacks
        // hides it first.
        LoadingDialogUtil.show(context, false, context.getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(@NonNull RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        // The message is shown only when the context is ActMyPolicies. Any other host just loses
        // the loading dialog.
        if(context instanceof ActMyPolicies) {
            ((ActMyPolicies) context).showMessage(context, message);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PolicyViewHolder holder, int position) {
        MyPolicies policy = policies.get(position);
        // The expand flag is cleared on every bind, before the isExpand check further down reads
        // it.
        policy.setExpand(false);
        ArrayList options;
        // Lowercasing and trimming make the switch below match values such as "Private Car " to
        // "private car".
        String policyType = policy.getProductType().toLowerCase().trim();
        // If both date parses fail, this -1 remains. The row is then coloured red and its options
        // follow the lapsed branch of the switch.
        long diffInDays = -1;

        // Corporate policies hide the whole action area; the match ignores case.
        if(policy.getProduct().toLowerCase().equalsIgnoreCase("CORPORATE")){
            holder.actionsAllLayout.setVisibility(View.GONE);
        } else {
            holder.actionsAllLayout.setVisibility(View.VISIBLE);
        }

        holder.renewActionText.setText("Renew Policy");
        holder.policyNameText.setText(policy.getProductName());

        // For APOLLO policies that have a second number, both numbers are shown joined by "/",
        // e.g. "123/456". Otherwise only getPolicyNo is shown.
        if (policy.getType().equalsIgnoreCase("APOLLO")) {
            if (!TextUtils.isEmpty(policy.getApollo_policynumber())) {
                holder.policyNumberText.setText(policy.getPolicyNo() + "/" + policy.getApollo_policynumber());
            } else {
                holder.policyNumberText.setText(policy.getPolicyNo());
            }
        } else {
            holder.policyNumberText.setText(policy.getPolicyNo());
        }

        holder.expiryDateText.setText(policy.getEndDate());
        SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yy");
        Date current_date = Calendar.getInstance().getTime();
        try {
            // A negative count means the end date has passed, which selects the "Lapsed On" label.
            // Zero or more days shows "Valid Until".
            diffInDays = AppUtils.getDaysBetween(current_date, simpleFormat.parse(policy.getEndDate()));
            holder.policyExpireText.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", policy.getEndDate()));
            if (diffInDays < 0) {
                holder.validityLabel.setText("Lapsed On");
            } else {
                holder.validityLabel.setText("Valid Until");
            }
        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
            holder.policyExpireText.setText("");
        }
        // Rows are recycled, so any blink left from a previous policy is stopped before deciding
        // whether this one should blink.
        holder.renewActionText.clearAnimation();
        try {
            Date new_date = simpleFormat.parse(policy.getEndDate());
            diffInDays = AppUtils.getDaysBetween(current_date, new_date);
            // Only 1 to 30 remaining days blink. A policy ending today (0) or with 31 or more days
            // does not blink.
            if (diffInDays < 31 && diffInDays > 0) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.blinking);
                holder.renewActionText.startAnimation(animation);
            }
        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }

        // Corporate rows hide the renew entry points and both arrows. Other rows show renew, which
        // the switch below may hide again.
        if (policy.getProduct().toLowerCase().trim().equalsIgnoreCase("CORPORATE")) {
            holder.renewLayout.setVisibility(View.GONE);
            holder.renewActionLayout.setVisibility(View.GONE);
            holder.arrowDownLayout.setVisibility(View.GONE);
            holder.otherOptionsLayout.setVisibility(View.GONE);
            holder.arrowUpLayout.setVisibility(View.GONE);
        } else {
            holder.renewLayout.setVisibility(View.VISIBLE);
            holder.renewActionLayout.setVisibility(View.VISIBLE);
            if(policy.isExpand()){
                holder.otherOptionsLayout.setVisibility(View.VISIBLE);
                holder.arrowDownLayout.setVisibility(View.GONE);
            } else {
                holder.arrowDownLayout.setVisibility(View.GONE);
                holder.otherOptionsLayout.setVisibility(View.GONE);
            }
            holder.arrowUpLayout.setVisibility(View.GONE);
        }


        // Colour bands: any negative count is red, 0 to 90 is yellow, and above 90 is green. For
        // example, 45 days is yellow and 120 is green. Note that 0 is yellow here but takes the
        // lapsed (<= 0) branch in the switch below.
        if (diffInDays < 0) {
            holder.statusIndicator.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.detailsLayout.setBackground(context.getDrawable(R.drawable.ll_top_border_red));
        } else if (diffInDays <= 90 && diffInDays >= 0) {
            holder.statusIndicator.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            holder.detailsLayout.setBackground(context.getDrawable(R.drawable.ll_top_border_yellow));
        } else {
            holder.statusIndicator.setBackgroundColor(context.getResources().getColor(R.color.green));
            holder.detailsLayout.setBackground(context.getDrawable(R.drawable.ll_top_border_green));
        }
        // Trim the option grid by product and by how close the policy is to expiry
        switch (policyType) {
            case "health":
                holder.policyIcon.setImageResource(R.drawable.ic_health);
                holder.policyImage.setImageResource(R.drawable.img_cricalillness);
                options = PolicyData.getHealthPolicyOptions(context);
                // Indexes are removed from highest to lowest so each removal does not shift the
                // ones still to come. Removing 5, 4 and then 2 from a six-item list leaves the
                // original items 0, 1 and 3. The health list must hold at least six items.
                if (diffInDays <= 0) {
                    options.remove(5);
                    options.remove(4);
                    options.remove(2);
                } else if (diffInDays <= 90 && diffInDays > 0) {
                    AppLogger.info(TAG, "health");
                    options.remove(2);
                } else {
                    // With more than 90 days left, renewal is not offered: items 2 and 1 are
                    // removed and both renew layouts are hidden.
                    options.remove(2);
                    options.remove(1);
                    holder.renewLayout.setVisibility(View.GONE);
                    holder.renewActionLayout.setVisibility(View.GONE);
                }
                break;
            case "motor":
                holder.policyIcon.setImageResource(R.drawable.ic_two_wheeler);
                holder.policyImage.setImageResource(R.drawable.img_two_wheler);
                // Motor, private car and travel all use the same list and the same trimming, which
                // needs at least five items. The lapsed branch leaves the original items 0 and 2,
                // and the 1 to 90 day branch removes only item 1.
                options = PolicyData.getPolicyOptionsSkipFirst(context);
                if (diffInDays <= 0) {
                    options.remove(4);
                    options.remove(3);
                    options.remove(1);
                } else if (diffInDays <= 90 && diffInDays > 0) {
                    AppLogger.info(TAG, "non health");
                    options.remove(1);
                } else {
                    options.remove(1);
                    options.remove(0);
                    holder.renewLayout.setVisibility(View.GONE);
                    holder.renewActionLayout.setVisibility(View.GONE);
                }
                break;
            case "private car":
                holder.policyIcon.setImageResource(R.drawable.ic_car_dash);
                holder.policyImage.setImageResource(R.drawable.img_private_car_insurance);
                options = PolicyData.getPolicyOptionsSkipFirst(context);
                if (diffInDays <= 0) {
                    options.remove(4);
                    options.remove(3);
                    options.remove(1);
                } else if (diffInDays <= 90 && diffInDays > 0) {
                    AppLogger.info(TAG, "non health");
                    options.remove(1);
                } else {
                    options.remove(1);
                    options.remove(0);
                    holder.renewLayout.setVisibility(View.GONE);
                    holder.renewActionLayout.setVisibility(View.GONE);
                }
                break;
            case "travel":
                holder.policyIcon.setImageResource(R.drawable.ic_travel_dash);
                holder.policyImage.setImageResource(R.drawable.img_travel_insurance);
                options = PolicyData.getPolicyOptionsSkipFirst(context);
                if (diffInDays <= 0) {
                    options.remove(4);
                    options.remove(3);
                    options.remove(1);
                } else if (diffInDays <= 90 && diffInDays > 0) {
                    AppLogger.info(TAG, "non health");
                    options.remove(1);
                } else {
                    options.remove(1);
                    options.remove(0);
                    holder.renewLayout.setVisibility(View.GONE);
                    holder.renewActionLayout.setVisibility(View.GONE);
                }
                break;
            // Home trims like the other non-health types but also drops original item 3 in the
            // in-window and far-from-expiry cases.
            case "home":
                holder.policyIcon.setImageResource(R.drawable.ic_home_dash);
                holder.policyImage.setImageResource(R.drawable.img_home_insurance);
                options = PolicyData.getPolicyOptionsSkipFirst(context);
                if (diffInDays <= 0) {
                    options.remove(4);
                    options.remove(3);
                    options.remove(1);
                } else if (diffInDays <= 90 && diffInDays > 0) {
                    options.remove(3);
                    options.remove(1);
                    AppLogger.info(TAG, "non health");
                } else {
                    options.remove(3);
                    options.remove(1);
                    options.remove(0);
                    holder.renewLayout.setVisibility(View.GONE);
                    holder.renewActionLayout.setVisibility(View.GONE);
                }
                break;
            // Any other product type hides renew and removes indexes 3 down to 0, so only the
            // items after original index 3 remain in the grid.
            default:
                holder.policyIcon.setImageResource(R.drawable.ic_other);
                holder.policyImage.setImageResource(R.drawable.img_other);
                holder.renewLayout.setVisibility(View.GONE);
                holder.renewActionLayout.setVisibility(View.GONE);
                options = PolicyData.getPolicyOptionsSkipFirst(context);
                options.remove(3);
                options.remove(2);
                options.remove(1);
                options.remove(0);
                break;
        }

        // The already lowercased type is what the activity receives.
        holder.actionsLayout.setOnClickListener(v -> onOptionsClick(policy, policyType, v));

        // A new options adapter is built on every bind from the trimmed list, and the renew
        // listener is handed on to it.
        PolicyOptionsAdapter optionsAdapter = new PolicyOptionsAdapter(context, options, policy, renewListener);
        holder.optionsList.setAdapter(optionsAdapter);
        holder.bindClickListeners(position);
    }

    private void onOptionsClick(MyPolicies policy, String policyType, View view) {
            // The action goes through the activity field given to the constructor, not through
            // context.
            activity.showPolicyDocuments(policy, policyType);
    }

    @NonNull
    @Override
    public PolicyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_my_policies, parent, false);
        return new PolicyViewHolder(view);
    }

    @Override
    public void onError(@NonNull RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        if(context instanceof ActMyPolicies) {
            ((ActMyPolicies) context).showMessage(context, message);
        }
    }

    @Override
    public void onSuccess(@NonNull RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        if(requestType == RequestType.DE_LINK_POLICY){
            try {
                // The success body must be a JSON object holding ExtraData.Message. If it is not,
                // the JSONException is logged and no dialog is shown.
                String msg = new JSONObject(message).getJSONObject("ExtraData").getString("Message");
                // The context must be a LifecycleOwner to supply the lifecycle. Any other host throws
                // ClassCastException.
                AlertDialogManager alertDialogManager = new AlertDialogManager(((LifecycleOwner) context).getLifecycle());
                alertDialogManager.showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {
                        // The host reloads its policies here. The stored MHS policy number and
                        // type are cleared only if they match the de-linked number, ignoring case.
                        if (context instanceof ActMyPolicies) {
                            ((ActMyPolicies) context).fetchMyPolicies(false);
                            if (selectedPolicyNo.equalsIgnoreCase(AppPreferences.INSTANCE.getString("MHS_POLICY_NO", ""))) {
                                AppPreferences.INSTANCE.put("MHS_POLICY_NO", "");
                                AppPreferences.INSTANCE.put("MHS_SELECTEDPOLICYTYPE", "");
                            }
                        }
                        dialogInterface.dismiss();
                    }
                }, "", msg,
                        false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }

    }

    /**
     * Views are looked up once per inflated row. The click handlers use the outer adapter's list,
     * context, activity, apiClient and selectedPolicyNo.
     */
    public class PolicyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView policyNameText;
        public AppCompatTextView policyNumberText;
        public AppCompatTextView policyExpireText;
        public RelativeLayout arrowUpLayout;
        public RelativeLayout arrowDownLayout;
        public LinearLayoutCompat otherOptionsLayout;
        public AppCompatTextView validityLabel;
        public AppCompatTextView expiryDateText;
        public View statusIndicator;
        public LinearLayoutCompat detailsLayout;
        public LinearLayoutCompat renewLayout;
        public AppCompatImageView policyImage;
        public AppCompatImageView policyIcon;
        public LinearLayoutCompat actionsLayout;
        public LinearLayoutCompat renewActionLayout;
        public LinearLayoutCompat claimsLayout;
        public AppCompatTextView renewActionText;
        public LinearLayoutCompat actionsAllLayout;
        public LinearLayoutCompat deLinkLayout;
        public RecyclerView optionsList;

        public PolicyViewHolder(@NonNull View itemView) {
            super(itemView);
            expiryDateText = itemView.findViewById(R.id.tvExpDate);
            policyNameText = itemView.findViewById(R.id.tvPolicyName);
            policyExpireText = itemView.findViewById(R.id.tvPolicyExpire);
            validityLabel = itemView.findViewById(R.id.tvExpDate);
            policyNumberText = itemView.findViewById(R.id.tvPolicyNumber);
            arrowUpLayout = itemView.findViewById(R.id.rlArrowUp);
            // Both arrows start hidden and onBindViewHolder keeps them hidden.
            arrowUpLayout.setVisibility(View.GONE);
            arrowDownLayout = itemView.findViewById(R.id.rlArrowDown);
            arrowDownLayout.setVisibility(View.GONE);
            otherOptionsLayout = itemView.findViewById(R.id.llOtherOptions);
            detailsLayout = itemView.findViewById(R.id.llDetails);
            renewLayout = itemView.findViewById(R.id.llRenew);
            policyImage = itemView.findViewById(R.id.iv_policy);
            policyIcon = itemView.findViewById(R.id.ivPolicyIcon);
            actionsLayout = itemView.findViewById(R.id.rlActions);
            deLinkLayout = itemView.findViewById(R.id.llDeLink);
            renewActionLayout = itemView.findViewById(R.id.llRenewAction);
            renewActionText = itemView.findViewById(R.id.txtRenewAction);
            claimsLayout = itemView.findViewById(R.id.rlClaimsAction);
            actionsAllLayout = itemView.findViewById(R.id.llActionsAll);
            statusIndicator = itemView.findViewById(R.id.viewPolicyIndicator);
            optionsList = itemView.findViewById(R.id.rvPolicyOptions);
            // A two-column grid with nested scrolling off, so the options scroll with the outer
            // list instead of on their own.
            optionsList.setLayoutManager(new GridLayoutManager(context, 2));
            optionsList.setHasFixedSize(true);
            optionsList.setNestedScrollingEnabled(false);
        }

        /**
         * Corporate policies open the corporate screen with an id and password as extras. Other
         * policies are sent whole as "MyPolicies" to the motor or non-motor screen, chosen by
         * getProduct. The slide transition needs the context to be an Activity.
         */
        private void openDetails(int position, View view) {
            MyPolicies policy = policies.get(position);
            if (policy.getProduct().toLowerCase().equalsIgnoreCase("CORPORATE")) {
                Intent intent = new Intent(context, ActPolicyDetailsCorporate.class);
                intent.putExtra("id", policy.getCorporateUserId());
                intent.putExtra("password", policy.getPassword());
                context.startActivity(intent);
            } else {
                Intent intent;
                if (policy.getProduct().toLowerCase().equalsIgnoreCase("motor")) {
                    intent = new Intent(context, ActPolicyDetailsMotor.class);
                } else {
                    intent = new Intent(context, ActPolicyDetailsNonMotor.class);
                }
                intent.putExtra("MyPolicies", policy);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }

        /**
         * Sets the flag and rebinds the row through updatePolicy, the same path expandDetails
         * uses.
         */
        private void collapseDetails(int position, View view) {
            MyPolicies policy = policies.get(position);
            policy.setExpand(false);
            updatePolicy(position, policy);

        }

        private void onDeLinkClick(int position, View view) {
            MyPolicies policy = policies.get(position);
            // The event names used here and on confirmation end with the stored email id.
            String eventName = "MyPolicy__Delink_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
            String policyName = policy.getProductName();
            String policyNo = policy.getPolicyNo();
            AppUtils.logUserExperiorEvent(eventName, "IPO_MYPOLICIES_");

            // The context is cast to LifecycleOwner for the dialog's lifecycle, just as in
            // onSuccess.
            AlertDialogManager alertDialogManager = new AlertDialogManager(((LifecycleOwner) context).getLifecycle());

            alertDialogManager.showDelinkPolicyDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }

                        // The negative button is the confirming action. The email and policy
                        // number are encrypted into the request, and selectedPolicyNo is set
                        // before posting so the success path can compare against it.
                        @Override
                        public void onNegative(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            ReqEmailPolicyDoc reqEmailPolicyDoc = new ReqEmailPolicyDoc(
                                    publicKeyEncryptor.encrypt(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "")),
                                    publicKeyEncryptor.encrypt(policy.getPolicyNo()),
                                    "",
                                    ""
                            );
                            selectedPolicyNo = policy.getPolicyNo();
                            apiClient.postRequest(RequestType.DE_LINK_POLICY, "https://mobility.insurance.example/iponativeAPI/ServiceAPI/DLinkPolicy_enc", new Gson().toJson(reqEmailPolicyDoc));
                            AppUtils.logUserExperiorEvent("IPO_MYPOLICIES_DELINK_POLICY" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
                        }
                    },
                    policyName, policyNo
            );
        }

        private void onClaimsClick(int position, View view) {
            MyPolicies policy = policies.get(position);
            activity.showClaimOptions(policy, true, true);
        }

        /**
         * The lowercased product type is mapped to a renew label: "private car" becomes "Motor"
         * and "motor" becomes "Two Wheeler". Any unmatched type is passed on as "".
         */
        private void onRenewClick(int position, View view) {
            String eventName = "IPO_MYPOLICIES_MYPOLICIES_RENEW_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
            AppUtils.logUserExperiorEvent(eventName, "IPO_MYPOLICIES_");

            MyPolicies policy = policies.get(position);
            String policyType = "";
            String policyType1 = policy.getProductType().toLowerCase().trim();
            if (policyType1.equalsIgnoreCase("private car")) {
                policyType = "Motor";
            } else if (policyType1.equalsIgnoreCase("health")) {
                policyType = "Health";
            } else if (policyType1.equalsIgnoreCase("motor")) {
                policyType = "Two Wheeler";
            } else if (policyType1.equalsIgnoreCase("home")) {
                policyType = "Home";
            } else if (policyType1.equalsIgnoreCase("travel")) {
                policyType = "Travel";
            }
            renewListener.accept(policy, policyType);
        }

        private void expandDetails(int position, View view) {
            MyPolicies policy = policies.get(position);
            policy.setExpand(true);
            updatePolicy(position, policy);
        }

        /**
         * The position is captured at bind time. Each handler reads whatever policy sits at that
         * index when it is tapped.
         */
        public void bindClickListeners(int position) {
            detailsLayout.setOnClickListener(v -> openDetails(position, v));
            arrowUpLayout.setOnClickListener(v -> collapseDetails(position, v));
            deLinkLayout.setOnClickListener(v -> onDeLinkClick(position, v));
            claimsLayout.setOnClickListener(v -> onClaimsClick(position, v));
            renewActionLayout.setOnClickListener(v -> onRenewClick(position, v));
            arrowDownLayout.setOnClickListener(v -> expandDetails(position, v));
        }

    }

    /**
     * Replaces the entry and asks RecyclerView to rebind just that row, which runs
     * onBindViewHolder for it again.
     */
    public void updatePolicy(int position, MyPolicies policy) {
        policies.set(position, policy);
        notifyItemChanged(position);
    }
}
