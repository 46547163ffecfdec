/*
 * Finds the tapped product by its list position, stores its id in the screen's pageId and posts it
 * as a JSON object with a PageId field, asking for the product link.
 */
package e.j.a.a;

import com.drataro.activity.activities.ActBuyPolicyList;
import com.drataro.activity.model.BuyPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.listeners.ItemClickListener;

/**
 * A tapped product asks for its page (GET_PRODUCT_LINK), which the screen opens; the product's id
 * becomes the screen's pageId for the event it logs.
 */
public class BuyPolicyItemClickListener implements ItemClickListener {

    private final ActBuyPolicyList activity;
    private final ArrayList<BuyPolicy> products;

    public BuyPolicyItemClickListener(ActBuyPolicyList activity, ArrayList<BuyPolicy> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public void onItemClicked(int position) {
        // pageId is set before the request is built, so it changes even if building the JSON
        // fails.
        activity.pageId = products.get(position).getiD();
        try {
            String request = new JSONObject().put("PageId", activity.pageId).toString();
            // Sent through a new ApiClient for the screen each time, and the reply comes back
            // under GET_PRODUCT_LINK.
            new ApiClient(activity, ActBuyPolicyList.getContext(activity)).postRequest(RequestType.GET_PRODUCT_LINK,
                    "https://api.acmehealth.example/iponativeapi/ServiceAPI/GetProductLink", request);
        } catch (JSONException e) {
            // A JSON failure is only logged, and no request is sent.
            AppLogger.logException(ActBuyPolicyList.getLogTag(), e);
        }
    }

    @Override
    public void onItemSelected(String offerId) {
    }
}
