/*
 * Shows a list of locator categories loaded from the server. Creating the view shows a shimmer
 * placeholder and sends an authenticated GET_LOCATE_US_CATEGORIES request through ApiClient, with
 * this fragment as the listener. An empty response, a failure or an error stops the shimmer and
 * shows a message through the host BaseActivity. A non-empty response is parsed with Gson into
 * extraDataList, and setupRecyclerView then stops the shimmer and binds the list; tapping a row
 * opens ActLocateUs for that category. initView must run first, because every callback uses mView,
 * baseActivity and restClientManager.
 */
package com.drataro.hei.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.drataro.activity.R
import app.core.activity.BaseActivity
import com.drataro.activity.model.response.LocateUsCategory
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppUtils
import app.listeners.ItemClickListener
import com.drataro.hei.activities.ActLocateUs
import app.adapters2.LocateUsAdapter
import org.json.JSONObject

class FragmentLocateUs : Fragment(), View.OnClickListener, ApiListener {
    /**
     * Backs the adapter and is replaced wholesale on each non-empty response; onItemClicked reads
     * this field when the tap happens, so it indexes whatever list the field holds at that moment.
     */
    private var extraDataList: ArrayList<LocateUsCategory.ExtraData> = arrayListOf()
    /**
     * Reused across fetches; put overwrites the same key, so repeated calls still send a single
     * CategoryName.
     */
    private var requestJson: JSONObject = JSONObject()
    private lateinit var restClientManager: ApiClient
    private lateinit var baseActivity: BaseActivity
    private lateinit var mView: View
    /**
     * Holds the latest stage text for AppUtils.logMessageWithMember and is used only for logging.
     */
    private var statusMessage = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_locate_us, container, false)
        // Runs before the view is returned, so requireView() is not usable yet; initView works on
        // root directly and stores it in mView for the callbacks.
        initView(view)
        return view
    }




    /**
     * Uses requireView(), so it only works once the view exists; onSuccess checks view before
     * calling it.
     */
    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvLocateUs)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        val adapter =
            LocateUsAdapter(activity!!, extraDataList, object : ItemClickListener {
                override fun onItemSelected(value: String) {
                }

                override fun onItemClicked(i: Int) {
                    // i is the adapter position; the "CATEGORY" extra carries that row's
                    // categoryName to the next screen.
                    startActivity(
                        Intent(
                            requireContext(),
                            ActLocateUs::class.java
                        ).putExtra("CATEGORY",extraDataList[i].categoryName)
                    )
                    activity!!.overridePendingTransition(
                        R.anim.enter_right, R.anim.exit_left
                    )
                }
            })
        // The placeholder is hidden and stopped only once the data is ready, just before the
        // adapter is attached.
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).visibility = View.GONE
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).stopShimmer()
        mView.findViewById<RecyclerView>(R.id.rvLocateUs).adapter = adapter

    }

    private fun initView(root: View) {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = activity as BaseActivity
        restClientManager = ApiClient(this, requireContext())
        // The toolbar views belong to the host activity's layout, so they are found through
        // activity, not root.
        activity!!.findViewById<TextView>(R.id.txtToolTitle).text = "Locators"
        activity!!.findViewById<View>(R.id.dashboardToolbar).visibility = View.VISIBLE
        activity!!.findViewById<ImageView>(R.id.ivAppIcon).visibility = View.GONE
        mView = root
        // The placeholder stays visible until one of the request callbacks hides it.
        root.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).visibility = View.VISIBLE
        root.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).startShimmer()
        fetchLocateUsCategories()

    }

    private fun fetchLocateUsCategories() {
        // The request body is the JSON string {"CategoryName":"LOCATORS"}.
        requestJson.put("CategoryName", "LOCATORS")
        statusMessage = "GetCategoryMaster :Calling"
        AppUtils.logMessageWithMember(context, statusMessage)

        // The result comes back through onSuccess, onFailure or onError, tagged with this request
        // type.
        restClientManager.requestAuthenticated(
            RequestType.GET_LOCATE_US_CATEGORIES,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCategoryMaster",
            requestJson.toString()
        )
    }

    override fun onRequestStart(requestType: RequestType) {

    }

    // Handles the response body of a successful request
    override fun onSuccess(requestType: RequestType, jsonResponse: String?) {
        // Successful responses for any other request type are ignored.
        if (requestType == RequestType.GET_LOCATE_US_CATEGORIES) {
            statusMessage = "GetCategoryMaster :Successful"
            AppUtils.logMessageWithMember(context, statusMessage)
            val model: LocateUsCategory =
                Gson().fromJson(jsonResponse, LocateUsCategory::class.java)
            // Null or empty extraData hides the placeholder and shows the no-data message; the
            // list and RecyclerView are left as they were.
            if (model.extraData.isNullOrEmpty()) {
                statusMessage = "GetCategoryMaster :Response Null"
                AppUtils.logMessageWithMember(context, statusMessage)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).visibility = View.GONE
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).stopShimmer()
                baseActivity.showMessage(
                    baseActivity,
                    baseActivity.getString(R.string.no_data_found)
                )
            } else {
                statusMessage = "GetCategoryMaster :Response Received"
                AppUtils.logMessageWithMember(context, statusMessage)
                extraDataList = model.extraData as ArrayList<LocateUsCategory.ExtraData>
                // If the view is already gone, for example because the fragment was destroyed
                // while the request was running, the list is kept but not shown.
                if (view?.findViewById<View>(R.id.rvLocateUs) != null
                ) {

                    setupRecyclerView()
                }
            }
        }
    }

    override fun onFailure(requestType: RequestType, message: String) {
        statusMessage = "GetCategoryMaster :Error - $message"
        AppUtils.logMessageWithMember(context, statusMessage)
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).visibility = View.GONE
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).stopShimmer()
        baseActivity.showMessage(baseActivity, message)
    }

    override fun onError(requestType: RequestType, msg: String) {
        statusMessage = "GetCategoryMaster :Error - $msg"
        AppUtils.logMessageWithMember(context, statusMessage)
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).visibility = View.GONE
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_locateUs).stopShimmer()
        baseActivity.showMessage(baseActivity, msg)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    companion object

}
