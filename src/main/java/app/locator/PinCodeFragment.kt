/*
 * Lets the user search for locators of the host activity's category by a pin code of six or more
 * characters, sends the search through ApiClient and lists the results, each with a map link. A
 * search starts from the search icon or from the keyboard search action, and both go through
 * validateAndSearch and then fetchLocators. ApiClient reports back through the ApiListener
 * methods; onSuccess parses the response and passes the items to showLocators. The host must be an
 * ActLocateUs that is also a BaseActivity, because initViews casts it to both.
 */
package app.locator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.listeners.ItemClickListener
import app.adapters2.LocateUsAdapter2
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.CityMaster
import com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel.LocateUsItem
import com.drataro.activity.model.response.ResCityMaster
import com.drataro.hei.activities.ActLocateUs
import org.json.JSONObject
import java.util.Locale

class PinCodeFragment : Fragment(), View.OnClickListener, ApiListener {

    private lateinit var restClient: ApiClient
    /**
     * One object is reused for every search, so each call overwrites the same three keys instead
     * of adding new ones.
     */
    private val requestParams = JSONObject()
    /**
     * Holds the trimmed text of the last search attempt, even when validation rejects it.
     */
    private var pincode: String = ""
    private val cityNames = ArrayList<String>()
    private var cityMasters = ArrayList<CityMaster>()
    private var locateUsItems = ArrayList<LocateUsItem.ExtraData>()
    private lateinit var category: String

    private lateinit var baseActivity: BaseActivity
    private lateinit var mView: View
    private lateinit var context: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_pin_code, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        this@PinCodeFragment.baseActivity = activity as BaseActivity
        this@PinCodeFragment.context = requireContext()
        // ApiClient gets this fragment as its listener, so every request made through restClient
        // answers through onRequestStart, onSuccess, onFailure and onError below.
        restClient = ApiClient(this, requireContext())
        category = (activity as ActLocateUs).category

        // edtSearch also forwards taps to onClick, but onClick acts only on ivSearch, so a tap on
        // the field itself does nothing there.
        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).setOnClickListener(this)
        mView.findViewById<AppCompatImageView>(ViewIds.ivSearch).setOnClickListener(this)
        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).setOnEditorActionListener { textView, actionId, _ ->
            onEditorSearchAction(
                textView,
                actionId
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSearch -> validateAndSearch()
        }
    }

    private fun validateAndSearch() {
        // The trim drops every leading and trailing character up to and including a space, control
        // characters included, before the length check.
        pincode = mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).text.toString().trim { it <= ' ' }

        // Any input shorter than six characters after trimming is rejected; for example, "40001"
        // has five. Longer input is accepted with no further checks.
        if (pincode.isEmpty() || pincode.length < 6) {
            val messageResid = R.string.message_valid_pincode
            baseActivity.showMessage(baseActivity, getString(messageResid))

            return
        }
        fetchLocators()
    }

    private fun fetchLocators() {
        AppUtils.hideKeyboard(baseActivity)
        // The count text is reset to zero before the request, so a search that fails or returns
        // nothing leaves zero showing.
        mView.findViewById<AppCompatTextView>(ViewIds.tvResultCount).text =
            "There are 0 $category near you"

        // city is sent empty; only category and pincode narrow the search, and both are
        // upper-cased with the default locale.
        requestParams.put("city", "")
        requestParams.put("Category", category.uppercase(Locale.getDefault()))
        requestParams.put("Pincode", pincode.uppercase(Locale.getDefault()))
        restClient.requestAuthenticated(
            RequestType.GET_LOCATE_US_ITEMS,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetLocators",
            requestParams.toString()
        )
    }

    private fun onEditorSearchAction(
        textView: TextView,
        actionId: Int
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            validateAndSearch()
            return true
        }

        return false
    }

    override fun onRequestStart(requestType: RequestType?) {
        // Every request type except INSERT_LOG shows the loading dialog; onSuccess, onFailure and
        // onError each hide it.
        if (requestType != RequestType.INSERT_LOG) LoadingDialogUtil.show(
            context,
            false,
            getString(R.string.ld_Loading)
        )
    }

    override fun onFailure(requestType: RequestType?, msg: String) {
        LoadingDialogUtil.hide()
        baseActivity.showMessage(requireContext(), msg)
        mView.findViewById<AppCompatTextView>(ViewIds.tvResultCount).text =
            "There are 0 $category near you"
    }

    /**
     * Hides the loader and shows msg, but unlike onFailure it leaves the count text as it was.
     */
    override fun onError(requestType: RequestType?, msg: String) {
        LoadingDialogUtil.hide()
        baseActivity.showMessage(requireContext(), msg)
    }

    /**
     * Parses jsonResponse according to requestType. For locators, the count and list are updated
     * when extraData has items. Otherwise a message is shown and the list is cleared.
     */
    override fun onSuccess(requestType: RequestType?, jsonResponse: String?) {
        LoadingDialogUtil.hide()

        when (requestType) {
            RequestType.GET_LOCATE_US_ITEMS -> {
                // Gson maps the whole response to LocateUsItem; a null or empty extraData takes
                // the else branch.
                val locateUsResponse = Gson().fromJson(jsonResponse, LocateUsItem::class.java)
                val extraData = locateUsResponse.extraData

                if (!extraData.isNullOrEmpty()) {
                    AppLogger.error("size", "" + extraData.size)
                    // The count view is made visible only here; for example, three items give
                    // "There are 3 <category> near you".
                    mView.findViewById<AppCompatTextView>(ViewIds.tvResultCount).visibility = View.VISIBLE
                    mView.findViewById<AppCompatTextView>(ViewIds.tvResultCount).text =
                        "There are " + extraData.size + " " + category + " near you"
                    setLocateUsItems(extraData)
                } else {
                    baseActivity.showMessage(requireContext(), getString(R.string.no_data_found))
                    // Passing an empty list replaces the adapter, so results from an earlier
                    // search disappear.
                    locateUsItems = ArrayList()
                    showLocators(locateUsItems)
                }
            }
            RequestType.CITY_MASTER -> {
                val responseCityMaster = Gson().fromJson(jsonResponse, ResCityMaster::class.java)
                // cityMasters is reset for each response, but cityNames keeps its earlier entries
                // and the new names are appended after them.
                cityMasters = ArrayList()

                if (!responseCityMaster.extraData.cityMasterArrayList.isNullOrEmpty()) {
                    cityMasters = responseCityMaster.extraData.cityMasterArrayList
                    for (i in cityMasters.indices) {
                        cityNames.add(cityMasters[i].cityName)
                    }
                }
            }
            else -> {}
        }
    }

    fun setLocateUsItems(items: MutableList<LocateUsItem.ExtraData>) {
        // The cast requires an ArrayList; any other MutableList implementation makes it throw a
        // ClassCastException.
        locateUsItems = items as java.util.ArrayList<LocateUsItem.ExtraData>
        showLocators(locateUsItems)
    }

    private fun showLocators(items: ArrayList<LocateUsItem.ExtraData>) {
        // A new layout manager and adapter are attached on every call, replacing whatever the list
        // showed before.
        val layoutManager = LinearLayoutManager(context)
        mView.findViewById<RecyclerView>(ViewIds.rvSearchResult).layoutManager = layoutManager
        val adapter = LocateUsAdapter2(context, items, object : ItemClickListener{
            override fun onItemClicked(position: Int) {

            }

            override fun onItemSelected(value: String) {

            }

        } , object : ItemClickListener{
            // The second listener opens the map for the entry at position in items, the list this
            // adapter was built with. The first listener does nothing, so anything the adapter
            // reports through it has no effect here.
            override fun onItemClicked(position: Int) {
                openMap(
                    items[position].latitude.toString(), items[position].longitude.toString()
                )
            }

            override fun onItemSelected(value: String) {

            }

        })
        mView.findViewById<RecyclerView>(ViewIds.rvSearchResult).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun openMap(lat: String, lng: String) {
        // The coordinates go into the query as lat,lng, followed by a space and the parenthesised
        // label; for example, 19.07 and 72.87 give loc:19.07,72.87 (Title).
        val uri = "http://maps.google.com/maps?q=loc:$lat,$lng (Title)"
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(uri)
        )
        // If no installed app handles this VIEW intent, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent)
    }
}
