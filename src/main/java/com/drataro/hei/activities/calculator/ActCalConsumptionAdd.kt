/*
 * Lets the user set quantities for calorie items of one type, passed in the launching intent, and
 * saves them for the selected member. On create it requests the item master list from the API.
 * onSuccess replaces the local master table through CalorieConRepo and observes it, so each
 * non-empty list rebuilds calorieItemList, merges in stored quantities for this type and member,
 * and binds it to the adapter. The search box filters that adapter and switches between the list
 * and the empty view once filtering ends; tapping the empty view opens an add-item dialog. Add
 * writes calorieItemList back, updating matching rows and inserting the rest, then closes.
 */
package com.drataro.hei.activities.calculator

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.CalorieConRepo
import app.repository.CalorieConsumptionRepository
import app.core.util.AppLogger
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.calorie.adapters.CalorieConsumptionAdapter
import app.core.dialog.AddCalorieItemDialog
import app.util.DialogActionListener
import app.util.hide
import app.util.show
import app.util.toFloatOrZero
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.calculator.CalorieResponse
import com.drataro.activity.roomdb.entity.CalorieConMaster
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster
import com.drataro.hei.models.CalorieConsumption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Acts as its own ApiListener, so the request started in fetchCalorieDetails reports back through
 * the callbacks below.
 */
class ActCalConsumptionAdd : BaseActivity(), ApiListener {

    private val logTag = ActCalConsumptionAdd::class.java.simpleName

    // ── Data ─────────────────────────────────────────────────────────────────

    lateinit var calorieItemList: ArrayList<CalorieConsumption>
    /**
     * Set once in initViews and used as the type part of the key when matching and writing
     * consumption rows, and as the header label.
     */
    private var calorieType = ""

    /**
     * Assigned only after the master list arrives, so the search watcher checks isInitialized
     * first; updateSearchResultViews runs only from the filter callback, after this is set.
     */
    private lateinit var adapterConsumptionAdd: CalorieConsumptionAdapter

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cal_consumption_add)
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-out animation follows the default back handling, so every exit path in this
        // screen uses the same pair of transitions.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen the same way the Close button does.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    // ── Setup ────────────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.consumptionAddToolbar)
        setupToolbar(toolbar, getString(R.string.calorie_calculator1))

        // When the extra is missing, toString on null yields the text "null", which then serves as
        // both the type and the label.
        calorieType = intent.extras?.getString("calorieType").toString()
        findViewById<AppCompatTextView>(ViewIds.tvMasterItem).text = "$calorieType Item"

        calorieItemList = ArrayList()
        findViewById<RecyclerView>(ViewIds.rvConsumptionAdd).apply {
            layoutManager = LinearLayoutManager(this@ActCalConsumptionAdd)
            itemAnimator = DefaultItemAnimator()
        }

        setupListeners()
        // The request starts right away; the list and adapter exist only once its response has
        // been stored and observed.
        fetchCalorieDetails()
    }

    private fun setupListeners() {
        // Search box
        findViewById<AppCompatEditText>(ViewIds.edtSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i2: Int, i3: Int) {}

                override fun onTextChanged(s: CharSequence?, i: Int, i2: Int, i3: Int) {
                    // hasQuery is captured now and handed to the filter's completion listener,
                    // which Android's Filter runs after the background filtering finishes.
                    val hasQuery = (s?.length ?: 0) > 0
                    if (::adapterConsumptionAdd.isInitialized) {
                        adapterConsumptionAdd.filter.filter(s) { updateSearchResultViews(hasQuery) }
                    }
                    // The trailing icon becomes a clear button while text is present and reverts
                    // to the search icon when the text is empty.
                    if (s?.length.toString().toInt() > 0) {
                        findViewById<AppCompatImageView>(ViewIds.ivCross)
                            .setImageResource(R.drawable.error_red_cricle_icon)
                    } else {
                        findViewById<AppCompatImageView>(ViewIds.ivCross)
                            .setImageResource(R.drawable.gray_search_icon)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // List and empty view visibility are updated once filtering completes.
                }
            })

        // Clear search
        findViewById<AppCompatImageView>(ViewIds.ivCross).setOnClickListener {
            onSearchClearClicked(it)
        }

        // Empty view → open add dialog
        findViewById<LinearLayoutCompat>(ViewIds.llEmptyView).setOnClickListener {
            onEmptyViewClicked(it)
        }

        // Add button
        findViewById<MaterialButton>(ViewIds.btnAdd).setOnClickListener {
            onAddClicked(it)
        }

        // Close button
        findViewById<MaterialButton>(ViewIds.btnClose).setOnClickListener {
            onCloseClicked(it)
        }
    }

    // ── Click handlers ───────────────────────────────────────────────────────

    private fun updateSearchResultViews(hasQuery: Boolean) {
        // The empty view appears only when a query is active and the filter left no rows; an empty
        // query always shows the list.
        if (hasQuery && adapterConsumptionAdd.filteredList.size <= 0) {
            findViewById<RecyclerView>(ViewIds.rvConsumptionAdd).hide()
            findViewById<LinearLayoutCompat>(ViewIds.llEmptyView).show()
        } else {
            findViewById<RecyclerView>(ViewIds.rvConsumptionAdd).show()
            findViewById<LinearLayoutCompat>(ViewIds.llEmptyView).hide()
        }
    }

    private fun onSearchClearClicked(view: View) {
        // Setting empty text fires onTextChanged, which re-filters with no query and resets the
        // icon; the icon is also set here directly.
        findViewById<AppCompatEditText>(ViewIds.edtSearch).setText("")
        findViewById<AppCompatImageView>(ViewIds.ivCross)
            .setImageResource(R.drawable.gray_search_icon)
    }

    private fun onEmptyViewClicked(view: View) {
        // The empty view doubles as the entry point for adding a new item when a search finds
        // nothing.
        showSearchDialog()
    }

    private fun onAddClicked(view: View) {
        saveConsumptionsToDb()
    }

    private fun onCloseClicked(view: View) {
        finish()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    // ── Request callbacks ────────────────────────────────────────────────────

    override fun onRequestStart(requestType: RequestType) {
        // Shown when a request starts; each of the three result callbacks hides it first.
        LoadingDialogUtil.show(
            this@ActCalConsumptionAdd, false,
            getString(R.string.ld_Loading)
        )
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(logTag, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(logTag, msg)
    }

    /**
     * The details response JSON arrives in this callback and is parsed here. onFailure only
     * hides the loader and logs.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        try {
            when (requestType) {
                // Only the details response is handled; any other request type falls through to
                // the empty branch.
                RequestType.MHS_GET_CALORIE_CON_DETAILS -> {
                    val response = Gson()
                        .fromJson(jsonResponse, CalorieResponse::class.java)

                    // An empty details list leaves the local master table and the screen
                    // unchanged.
                    if (response.details.isNotEmpty()) {
                        val masterList = response.details.map {
                            // The id arrives as a string and is converted with toInt; a
                            // non-numeric id throws and is logged by the catch below.
                            CalorieConMaster(it.id.toInt(), it.name, it.value)
                        }
                        // The insert waits for deleteAll's result, so the new rows are written
                        // only after the old ones are removed; observing with this activity ties
                        // the callback to its lifecycle.
                        CalorieConRepo(this)
                            .deleteAll()
                            .observe(this) { confirmed ->
                                onInsertConfirmed(masterList, confirmed)
                            }

                        // Registered without waiting for the insert; each list this observer
                        // receives goes to onMasterListLoaded.
                        observeMasterList()
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }

    }

    private fun onInsertConfirmed(
        list    : List<CalorieConMaster>,
        confirmed: Boolean
    ) {
        // A false confirmation skips the insert.
        if (confirmed) {
            CalorieConRepo(this).insertAll(list)
        }
    }

    private fun observeMasterList() {
        CalorieConRepo(this).getAll().observe(this) { list ->
            onMasterListLoaded(list)
        }
    }

    private fun onMasterListLoaded(list: List<CalorieConMaster>) {
        // An empty emission is ignored, so a list built earlier stays on screen.
        if (list.isNotEmpty()) setUpAdapter(list)
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** Reads the stored consumption rows from the database on the IO dispatcher. */
    private suspend fun loadCalorieConsumptionList(): List<CalorieConsumptionMaster> =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher; both callers wrap it in runBlocking, so they hold the
            // complete row list before matching.
            CalorieConsumptionRepository(this@ActCalConsumptionAdd).getAll()
        }

    /**
     * Requests the calorie details from the API.
     */
    private fun fetchCalorieDetails() {
        try {
            // The common request object is serialized to JSON with Gson and sent as the body.
            val request: BaseRequest = RequestUtils.makeCommonRequest(this)
            ApiClient(this, this).requestWithSyncTime(
                RequestType.MHS_GET_CALORIE_CON_DETAILS,
                "https://mobility.insurer.example/WellNessHEI/api/factory/getCalorieConsumptionDetails",
                Gson().toJson(request)
            )
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    /** Walks the current item list and either updates existing DB rows or inserts new ones. */
    private fun saveConsumptionsToDb() {
        try {
            // With no items nothing is written and the screen stays open.
            if (calorieItemList.isNotEmpty()) {
                // All stored rows are loaded once, then matched in memory for each item.
                val existingRows = runBlocking { loadCalorieConsumptionList() }
                val insertList = ArrayList<CalorieConsumptionMaster>()
                // The selected user's id as an Int, or 0 when no user is selected, so rows saved
                // without a user share member id 0.
                val memberId = SessionStore.getSelectedUser(this)?.let { it.id.toInt() } ?: 0


                for (item in calorieItemList) {
                    // Rows are keyed by calorie id, type and member id together; find returns the
                    // first match.
                    val existing = existingRows.find {
                        it.calorieId == item.id && it.type == calorieType && it.memberId == memberId
                    }
                    val updated = existing?.let {
                        it.quantity = item.quantity
                        // The calorie value is truncated before multiplying: quantity 3 with
                        // calorie 52.7 gives 3 × 52 = 156, and the string round trip leaves 156.
                        it.totalValue =
                            (item.quantity * item.calorie.toInt()).toString().toInt()
                        CalorieConsumptionRepository(this).update(it)
                    }

                    // updated is null whenever no stored row matched, which routes the item to the
                    // insert batch.
                    if (updated == null) {
                        insertList.add(
                            CalorieConsumptionMaster().apply {
                                calorieId = item.id
                                name = item.name
                                // The per-unit value is stored as truncated integer text, so 52.7
                                // becomes "52".
                                value = item.calorie.toInt().toString()
                                quantity = item.quantity
                                totalValue =
                                    (item.quantity * item.calorie.toInt()).toString().toInt()
                                type = calorieType
                                this.memberId = memberId
                            }
                        )
                    }
                }

                // A single batch insert runs after the loop, even when every item was an update,
                // and the screen closes afterwards.
                CalorieConsumptionRepository(this).insertAll(insertList)
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    private fun setUpAdapter(listMaster: List<CalorieConMaster>) {
        try {
            // The same stored rows and member id are used to prefill quantities, so the screen
            // reopens with what was last saved for this type and member.
            val existingRows = runBlocking { loadCalorieConsumptionList() }
            val memberId = SessionStore.getSelectedUser(this)?.let { it.id.toInt() } ?: 0

            if (listMaster.isNotEmpty()) {
                // Cleared so a repeated emission from the master observer replaces the items
                // instead of appending duplicates.
                calorieItemList.clear()

                for (master in listMaster) {
                    val item = CalorieConsumption().apply {
                        id = master.id
                        name = master.name
                        calorie = master.value.toFloatOrZero()
                    }

                    if (existingRows.isNotEmpty()) {
                        val row = existingRows.find {
                            it.calorieId == master.id && it.type == calorieType &&
                                    it.memberId == memberId
                        }
                        // A matched row restores its saved quantity and total, converting the
                        // stored Int total to Float.
                        if (row != null) {
                            item.quantity   = row.quantity
                            item.totalValue = row.totalValue.toFloat()
                            calorieItemList.add(item)
                            continue
                        }
                    }

                    // Items with no stored row start at quantity 0 and total 0.
                    item.quantity   = 0
                    item.totalValue = 0.0f
                    calorieItemList.add(item)
                }

                // A new adapter is built on each rebuild and replaces the one the search watcher
                // filters, and the same list instance is passed to it.
                adapterConsumptionAdd = CalorieConsumptionAdapter(calorieItemList)
                findViewById<RecyclerView>(ViewIds.rvConsumptionAdd).adapter =
                    adapterConsumptionAdd
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    /** Opens the add-item dialog and shows the background overlay while it is open. */
    private fun showSearchDialog() {
        // The overlay is shown before the dialog opens and is hidden only from the dialog's
        // onClosed callback.
        findViewById<RelativeLayout>(ViewIds.background).show()
        try {
            AddCalorieItemDialog(
                this,
                this,
                object : DialogActionListener {
                    override fun onClosed() {
                        findViewById<RelativeLayout>(ViewIds.background).hide()
                    }

                    override fun onSubmitted(submitted: View) {
                        // Clearing the search text on submit triggers the watcher, which removes
                        // the filter and restores the full list.
                        findViewById<AppCompatEditText>(ViewIds.edtSearch).setText("")
                    }

                    override fun onCancelled(cancelled: View) {}
                }
            ).show()
        } catch (ex: Exception) {
            AppLogger.error(logTag, ex.toString())
        }
    }
}
