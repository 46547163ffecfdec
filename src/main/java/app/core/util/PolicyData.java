/*
 * Builds fixed in-memory lists for screens: five vault categories with hard-coded English names,
 * and policy option entries whose labels come from the policyOptionHealth string array, each
 * paired with a drawable icon and an integer code. Nothing is cached; each call builds new lists
 * and reads the resource array again for every entry.
 */
package app.core.util;

import android.content.Context;

import com.drataro.activity.R;
import com.drataro.activity.model.PolicyOptions;
import com.drataro.activity.roomdb.entity.VaultCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolicyData {
    public static List<VaultCategory> getVaultCategories() {
        List<VaultCategory> catList = new ArrayList<>();
        // Each category is created with an empty second argument and true as the third; the order
        // of these calls is the order of the returned list.
        catList.add(new VaultCategory("Policy Documents", "", true));
        catList.add(new VaultCategory("Medical Documents", "", true));
        catList.add(new VaultCategory("ID and address proofs", "", true));
        catList.add(new VaultCategory("Bank and Tax Documents", "", true));
        catList.add(new VaultCategory("Investment Documents", "", true));
        return catList;
    }

    public static ArrayList<PolicyOptions> getHealthPolicyOptions(Context context) {
        ArrayList<PolicyOptions> policyOptionsArrayList = new ArrayList<>();
        // Labels are picked by position, so policyOptionHealth needs at least eight entries or get
        // throws IndexOutOfBoundsException. The integer codes do not follow list order: positions
        // 0 through 7 carry 1, 7, 8, 5, 4, 2, 6 and 3, so a list index and the code of the entry
        // at that index differ.
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(0), R.drawable.ic_health_card, 1));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(1), R.drawable.ic_renew_policy, 7));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(2), R.drawable.ic_req_change, 8));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(3), R.drawable.ic_evault, 5));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(4), R.drawable.ic_init_claim, 4));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(5), R.drawable.ic_email_policy, 2));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(6), R.drawable.ic_delink, 6));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(7), R.drawable.ic_claim_icon, 3));
        return policyOptionsArrayList;
    }

    /**
     * Same entries, icons and codes as getHealthPolicyOptions without the first one (label 0, code
     * 1), so index 0 here holds the entry with code 7; the array still needs eight entries.
     */
    public static ArrayList<PolicyOptions> getPolicyOptionsSkipFirst(Context context) {
        ArrayList<PolicyOptions> policyOptionsArrayList = new ArrayList<>();
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(1), R.drawable.ic_renew_policy, 7));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(2), R.drawable.ic_req_change, 8));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(3), R.drawable.ic_evault, 5));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(4), R.drawable.ic_init_claim, 4));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(5), R.drawable.ic_email_policy, 2));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(6), R.drawable.ic_delink, 6));
        policyOptionsArrayList.add(new PolicyOptions(Arrays.asList(context.getResources().getStringArray(R.array.policyOptionHealth)).get(7), R.drawable.ic_claim_icon, 3));
        return policyOptionsArrayList;
    }
}
