package e.j.a.a;

import com.drataro.activity.activities.ActBuyPolicyList;
import com.drataro.activity.model.LoadBanner;

import java.util.ArrayList;

import app.core.util.AppUtils;
import app.listeners.ItemClickListener;

/**
 * A tapped buy-a-policy banner opens its page: the banner's URL for a logged-in user, its
 * URLWithoutLogin for anyone else.
 */
public class LoadBannerClickListener implements ItemClickListener {

    private final ActBuyPolicyList activity;
    private final ArrayList<LoadBanner> banners;

    public LoadBannerClickListener(ActBuyPolicyList activity, ArrayList<LoadBanner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void onItemClicked(int position) {
        LoadBanner banner = banners.get(position);
        AppUtils.openUrl(activity, activity.isLoggedIn() ? banner.getuRL() : banner.getuRLWithoutLogin());
    }

    @Override
    public void onItemSelected(String offerId) {
    }
}
