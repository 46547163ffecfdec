/*
 * A bottom sheet that lists the user's stored policies whose end date lies ahead, passes the
 * tapped policy number to the PolicySelectedListener and closes. onCreateView stores rootView,
 * then setupViews wires the close button and sets the title. When policyType is "Policy",
 * setupViews observes every stored policy from MyPoliciesRepository. Each emission goes through
 * showPolicies, which filters into the shared policies list and installs a fresh adapter over it.
 * The ApiListener callbacks only show or hide the loading dialog, toast the message and dismiss.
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

class PolicyListSheet : BottomSheetDialogFragment, View.OnClickListener, ApiListener {
    private lateinit var baseActivity: BaseActivity
    /**
     * Refilled on each emission and handed to the adapter as it stands, so click positions index
     * this filtered list, not the raw one.
     */
    private val policies = arrayListOf<MyPolicies>()
    private var apiClient: ApiClient? = null
    private var rootView: View? = null
    private var selectedPolicyNo = ""
    private var policyType = ""
    lateinit var listener: PolicySelectedListener
    private var title = ""
    private var filterText = ""

    /**
     * The only constructor; a policyType other than exactly "Policy" leaves the list unloaded, and
     * an empty title keeps the layout's own title text.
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

        // A null emission is ignored entirely, so the previous rows stay; an empty list still
        // clears policies and ends in the "No Active policy found." toast.
        if (policiesList != null) {
            policies.clear()
            if (policiesList.isNotEmpty()) {
                // Keep only policies whose end date is still ahead
                for (policy in policiesList) {
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val currentDate = Calendar.getInstance().time
                    // Starts at -1, so an end date that does not parse as day/month/four-digit
                    // year counts as expired and is dropped.
                    var days: Long = -1
                    try {
                        days = AppUtils.getDaysBetween(currentDate, dateFormat.parse(policy.endDate)!!)

                    } catch (e: ParseException) {
                    }
                    // Only a strictly positive count from AppUtils.getDaysBetween keeps the
                    // policy.
                    if (days > 0) {
                        policies.add(policy)
                    }
                }
            }
            if (policies.isNotEmpty()) {

                recyclerView.adapter =
                    PolicyBottomSheetAdapter(policies, object : ItemClickListener {
                        override fun onItemClicked(position: Int) {
                            selectedPolicyNo = policies[position].policyNo.toString()
                            // The listener hears the choice before the sheet dismisses itself.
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
        LoadingDialogUtil.show(context, false, this@PolicyListSheet.getString(R.string.ld_Loading))
    }

    override fun onFailure(requestType: RequestType?, msg: String?) {

        LoadingDialogUtil.hide()
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

        dismiss()
    }

    private fun setupViews(v: View) {
        v.findViewById<AppCompatImageView>(ViewIds.ivClose).setOnClickListener(this)
        apiClient = ApiClient(this, activity)
        // Assigned before loadPolicies runs, since showPolicies toasts through baseActivity; the
        // cast throws if the host is not a BaseActivity.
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
        val myPolicies =
            myPoliciesRepository.getAll()
        // The fragment itself is the lifecycle owner here; every database emission re-runs the
        // filter and replaces the adapter.
        myPolicies.observe(this) { policiesList: List<MyPolicies>? ->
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
        // rootView has to be set before setupViews, which reads it with !!.
        rootView = inflater.inflate(R.layout.policy_bottomsheet_layout, container, false)
        setupViews(rootView!!)

        return rootView
    }
}
