/*
 * A bottom sheet that offers only stored policies matching the category pattern "%private car%"
 * whose end date is still ahead. It passes the chosen policy number to the listener, then closes.
 * onCreateView stores rootView and calls setupViews, which wires the close button and sets the
 * title. When policyType equals "Policy", setupViews starts observing the repository with the
 * view's lifecycle owner. showPolicies rebuilds the policies list on every emission and swaps in a
 * new PolicyBottomSheetAdapter, or shows a toast when nothing survives the filter. Request
 * callbacks toggle the loading dialog and dismiss on error or failure.
 */
package app.core.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.MyPoliciesRepository
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.listeners.ItemClickListener
import app.listeners.PolicySelectedListener
import app.adapters2.PolicyBottomSheetAdapter

import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.MyPolicies

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class PrivateCarPolicySheet : BottomSheetDialogFragment, View.OnClickListener, ApiListener {
    private var rootView: View? = null
    private var apiClient: ApiClient? = null
    private lateinit var baseActivity: BaseActivity
    /**
     * Shared between the filter and the adapter; cleared at the start of each non-null emission,
     * so it never mixes two emissions.
     */
    private val policies = arrayListOf<MyPolicies>()
    private var selectedPolicyNo = ""
    private var policyType = ""
    lateinit var listener: PolicySelectedListener
    private var title = ""
    private var filterText = ""

    /**
     * policyType must be exactly "Policy" for any rows to load; a blank title leaves the layout's
     * title untouched.
     */
    constructor(listener: PolicySelectedListener, policyType: String, title: String) {
        this.listener = listener
        this.policyType = policyType
        this.title = title
    }

    private fun showPolicies(
        recyclerView: RecyclerView,
        policiesList: List<MyPolicies>?
    ) {

        // Null means no change at all, while an empty list clears the rows' source and ends in the
        // toast below.
        if (policiesList != null) {
            policies.clear()
            if (policiesList.isNotEmpty()) {
                // Keep only policies whose end date is still ahead
                for (policy in policiesList) {
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val currentDate = Calendar.getInstance().time
                    // The -1 default makes an unparsable end date fall through the check below, so
                    // that policy is left out.
                    var days: Long = -1
                    try {
                        days = AppUtils.getDaysBetween(currentDate, dateFormat.parse(policy.endDate)!!)

                    } catch (e: ParseException) {
                    }
                    // A count of zero or less from AppUtils.getDaysBetween excludes the policy.
                    if (days > 0) {
                        policies.add(policy)
                    }
                }
            }
            if (policies.isNotEmpty()) {

                recyclerView.adapter =
                    PolicyBottomSheetAdapter(policies, object : ItemClickListener {
                        override fun onItemClicked(position: Int) {
                            // The position refers to the filtered list, which is the one the
                            // adapter shows.
                            selectedPolicyNo = policies[position].policyNo.toString()
                            listener.onPolicySelected(selectedPolicyNo)
                            dismiss()
                        }

                        override fun onItemSelected(value: String) {

                        }
                    })
            } else {
                Toast.makeText(
                    baseActivity,
                    "No Active policy found.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onRequestStart(requestType: RequestType?) {
        LoadingDialogUtil.show(context, false, this@PrivateCarPolicySheet.getString(R.string.ld_Loading))
    }

    override fun onFailure(requestType: RequestType?, msg: String?) {

        LoadingDialogUtil.hide()
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

        dismiss()
    }

    private fun setupViews(v: View) {
        v.findViewById<AppCompatImageView>(ViewIds.ivClose).setOnClickListener(this)
        apiClient = ApiClient(this, activity)
        // Set before loadPolicies, since showPolicies uses baseActivity for its toast.
        baseActivity = activity as BaseActivity

        if (!TextUtils.isEmpty(title))
            rootView!!.findViewById<AppCompatTextView>(ViewIds.txtTitlePolicy).text = title
        if (policyType == "Policy") {

             loadPolicies(v)
        }
    }

    private fun loadPolicies(v: View) {
        val rvPolicies: RecyclerView = v.findViewById(R.id.rvPolicies)
        rootView!!.findViewById<AppCompatTextView>(ViewIds.textInsuredSelection).visibility = View.GONE
        rvPolicies.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val myPoliciesRepository = MyPoliciesRepository(activity)
        // The category string, percent signs included, goes to the repository unchanged; only what
        // it returns reaches the date filter.
        val myPolicies = myPoliciesRepository.getPoliciesByCategory("%private car%")
        // Tied to the sheet's view, so emissions stop reaching showPolicies once that view is
        // destroyed.
        myPolicies.observe(viewLifecycleOwner) { policiesList: List<MyPolicies>? ->
            showPolicies(rvPolicies, policiesList)
        }
    }

    override fun onError(requestType: RequestType?, msg: String?) {

        LoadingDialogUtil.hide()
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

        dismiss()
    }

    override fun onSuccess(requestType: RequestType, msg: String?) {

    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.ivClose) {
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PolicyBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned first because setupViews and loadPolicies both read rootView with !!.
        rootView = inflater.inflate(R.layout.policy_bottomsheet_layout, container, false)
        setupViews(rootView!!)

        return rootView
    }
}
