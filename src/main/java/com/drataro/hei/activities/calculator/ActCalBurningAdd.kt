/*
 * Lets the selected member record time against calorie-burning activities and save the results. On
 * creation it requests the activity catalogue from the server. A successful reply replaces the
 * locally stored catalogue and starts observing it, and each non-empty emission rebuilds
 * burnItemList, merging in the time and total already saved for the member, then binds a
 * filterable adapter. The search field filters that adapter once it exists, and the add button
 * writes every entry of burnItemList to the member's burn records before closing.
 */
package com.drataro.hei.activities.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.CalorieBurnItemRepo
import app.repository.CalorieBurnRepo
import app.core.util.AppLogger
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.calorie.adapters.CalorieBurnListAdapter
import app.util.toFloatOrZero
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.calculator.CalorieResponse
import com.drataro.activity.roomdb.entity.CalorieBurnItemsMaster
import com.drataro.activity.roomdb.entity.CalorieBurnMaster
import com.drataro.hei.models.CalorieBurnData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.math.ceil

class ActCalBurningAdd : BaseActivity(), ApiListener {

    private val logTag = ActCalBurningAdd::class.java.simpleName

    /**
     * The same instance is handed to the adapter in setUpAdapter, so saveBurnItems reads whatever
     * time values its entries hold when add is pressed.
     */
    private lateinit var burnItemList: ArrayList<CalorieBurnData>

    /**
     * Assigned only when setUpAdapter receives a non-empty catalogue, which is why the search
     * watcher checks isInitialized before filtering.
     */
    private lateinit var adapterBurnAdd: CalorieBurnListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cal_burning_add)

        setUpViews()
    }

    /**
     * The toolbar home arrow, the close button and back all leave with the same exit transition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpViews() {
        burnItemList = ArrayList<CalorieBurnData>()

        setupToolbar(findViewById<Toolbar>(R.id.burningAddToolbar), getString(R.string.calorie_calculator2))

        findViewById<RecyclerView>(ViewIds.rvBurningAdd).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvBurningAdd).itemAnimator = DefaultItemAnimator()

        setUpListeners()
        requestCalorieBurnDetails()
    }

    private fun setUpListeners() {
        findViewById<AppCompatEditText>(ViewIds.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (this@ActCalBurningAdd::adapterBurnAdd.isInitialized) {
                    adapterBurnAdd.filter.filter(s)
                }
                // A non-empty query shows the clear icon and an empty one restores the search
                // icon.
                if (s?.length.toString().toInt() > 0) {
                    findViewById<AppCompatImageView>(ViewIds.ivCross).setImageResource(R.drawable.error_red_cricle_icon)
                } else {
                    findViewById<AppCompatImageView>(ViewIds.ivCross).setImageResource(R.drawable.gray_search_icon)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<AppCompatImageView>(ViewIds.ivCross).setOnClickListener {
            // Setting empty text fires onTextChanged again, which resets the filter to show every
            // item.
            findViewById<AppCompatEditText>(ViewIds.edtSearch).setText("")
            findViewById<AppCompatImageView>(ViewIds.ivCross).setImageResource(R.drawable.gray_search_icon)
        }

        findViewById<MaterialButton>(ViewIds.btnAdd).setOnClickListener {
            saveBurnItems()
        }

        findViewById<MaterialButton>(ViewIds.btnClose).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    private fun requestCalorieBurnDetails() {
        try {
            val request: BaseRequest = RequestUtils.makeCommonRequest(this)
            val apiClient = ApiClient(this, this)

            // The reply arrives through the ApiListener callbacks. onRequestStart shows the loading
            // dialog, and each of the three completion callbacks hides it.
            apiClient.requestWithSyncTime(
                RequestType.MHS_GET_CALORIE_BURN_DETAILS,
                "https://services.example/WellNessHEI/api/factory/getCalorieBurnDetails",
                Gson().toJson(request)
            )
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    private fun saveBurnItems() {
        try {
            // If the catalogue never loaded, the list is empty, so nothing is written and the
            // screen stays open.
            if (burnItemList.isNotEmpty()) {
                val calBurnMasterList = arrayListOf<CalorieBurnMaster>()
                // Stays 0 when no user is selected, so records are then read and written under
                // member id 0.
                var memberId = 0
                SessionStore.getSelectedUser(this)?.let {
                    memberId = it.id.toInt()
                }
                // Blocks the calling thread until the IO query in queryCalorieBurnList returns.
                val calBurnMasterListFromDB = runBlocking { queryCalorieBurnList(memberId) }
                burnItemList.forEach {
                    // A saved record matches only when both the catalogue id and the member id
                    // agree.
                    val calBurnMaster = calBurnMasterListFromDB.find { dbItem -> dbItem.calorieId == it.id && dbItem.memberId == memberId }
                    calBurnMaster?.let { dbItem ->
                        dbItem.time = it.time.toInt()
                        // Total is time times calorie value rounded up, for example time 30 and
                        // calorie 4.25 gives 127.5 and is stored as 128.
                        dbItem.totalValue = ceil(it.time.toDouble() * it.calorie.toDouble()).toInt()
                        // Existing records are updated one at a time, while new ones are collected
                        // and inserted together at the end.
                        CalorieBurnRepo(this).update(dbItem)
                    } ?: kotlin.run {
                        CalorieBurnMaster().apply {
                            calorieId = it.id
                            name = it.name
                            // Stores the float as text, so 4.25 is saved as "4.25".
                            value = it.calorie.toString()
                            time = it.time
                            totalValue = ceil(it.time.toDouble() * it.calorie.toDouble()).toInt()
                            this.memberId = memberId
                        }.also { item ->
                            calBurnMasterList.add(item)
                        }
                    }
                }
                CalorieBurnRepo(this).insertAll(calBurnMasterList)
                // The screen closes only after all writes are issued. An exception anywhere above
                // is logged and leaves the screen open.
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        try {
            if (requestType == RequestType.MHS_GET_CALORIE_BURN_DETAILS) {
                Gson().fromJson(jsonResponse, CalorieResponse::class.java)?.let {
                    // Only a 200 status with at least one detail replaces the stored catalogue.
                    // Any other reply leaves the table as it was and starts no observer, so no
                    // adapter is built from this call.
                    if (it.status.code == 200 && it.details.isNotEmpty()) {
                        val burnItemsMasterList = ArrayList<CalorieBurnItemsMaster>(it.details.size)
                        it.details.forEach { itemDetail ->
                            CalorieBurnItemsMaster(itemDetail.id.toInt(), itemDetail.name, itemDetail.value).also { item ->
                                burnItemsMasterList.add(item)
                            }
                        }
                        // Insertion waits for the delete result, so the fresh items are not
                        // written into a table that is still being cleared, and nothing is
                        // inserted if the delete reports false.
                        CalorieBurnItemRepo(this).deleteAll().observe(this) { isDeleted ->
                            if (isDeleted) {
                                CalorieBurnItemRepo(this).insertAll(burnItemsMasterList)
                            }
                        }

                        // Each non-empty emission of the stored catalogue is passed to
                        // setUpAdapter, so the list can be rebuilt more than once as the table
                        // changes.
                        observeCalorieBurnItems()
                    }

                }
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    /**
     * The loading dialog is dismissed and the message logged. The list stays empty, so the add
     * button then does nothing.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(logTag, msg)

    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(logTag, msg)

    }

    /**
     * Runs the repository query on the IO dispatcher. Both callers wrap it in runBlocking and wait
     * for the result.
     */
    private suspend fun queryCalorieBurnList(memberId: Int): List<CalorieBurnMaster> {
        return withContext(Dispatchers.IO) {
            CalorieBurnRepo(this@ActCalBurningAdd).getCalories(memberId)
        }
    }

    private fun setUpAdapter(calorieBurnItemsMasterList: List<CalorieBurnItemsMaster>) {
        try {
            var memberId = 0
            SessionStore.getSelectedUser(this)?.let {
                memberId = it.id.toInt()
            }
            // The member's saved records are used below to prefill time and total for each
            // catalogue item.
            val calBurnMasterListFromDB = runBlocking { queryCalorieBurnList(memberId) }
            if (calorieBurnItemsMasterList.isNotEmpty()) {
                // Cleared before refilling so repeated emissions do not duplicate entries.
                burnItemList.clear()
                calorieBurnItemsMasterList.forEach {
                    CalorieBurnData().apply {
                        id = it.id
                        this.name = it.name
                        // The catalogue stores the calorie value as text, so it is parsed here
                        // into the float used for totals.
                        this.calorie = it.value.toFloatOrZero()
                        // Matches on catalogue id only. Unmatched items start with time 0 and
                        // total 0.
                        calBurnMasterListFromDB.firstOrNull { dbItem ->
                            dbItem.calorieId == it.id
                        }?.let { dbItem ->
                            time = dbItem.time
                            totalValue = dbItem.totalValue.toFloat()
                        } ?: kotlin.run {
                            time = 0
                            totalValue = 0F
                        }
                    }.also { burnItem ->
                        burnItemList.add(burnItem)
                    }
                }

                // A new adapter replaces the previous one on every rebuild, but it always wraps
                // the same burnItemList instance.
                adapterBurnAdd = CalorieBurnListAdapter(this, burnItemList)
                findViewById<RecyclerView>(ViewIds.rvBurningAdd).adapter = adapterBurnAdd
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }

    }

    private fun observeCalorieBurnItems() {
        // The observer is bound to this activity's lifecycle, and empty emissions are ignored.
        CalorieBurnItemRepo(this).getAll().observe(this) {
            if (it.isNotEmpty()) {
                setUpAdapter(it)
            }
        }
    }
}
