/*
 * Watches the stored policy list and hands a copy of each non-empty list to ActHomeCorporate
 * before it redraws the home's cards.
 */
package e.j.a.a;

import androidx.lifecycle.Observer;

import com.drataro.activity.activities.ActHomeCorporate;
import com.drataro.activity.roomdb.entity.MyPolicies;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the corporate home's policy tiles from the stored policies whenever they change.
 */
public class MyPoliciesObserver implements Observer<List<MyPolicies>> {

    public final ActHomeCorporate home;

    public MyPoliciesObserver(ActHomeCorporate home) {
        this.home = home;
    }

    @Override
    public void onChanged(List<MyPolicies> policies) {
        // A null or empty list leaves the tiles already shown instead of clearing them.
        if (policies != null && !policies.isEmpty()) {
            ActHomeCorporate.setPolicies(home, new ArrayList<>(policies));
            ActHomeCorporate.refreshDashboardCards(home);
        }
    }
}
