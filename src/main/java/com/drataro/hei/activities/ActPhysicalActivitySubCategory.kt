/*
 * Shows the sub-categories of the one physical activity passed in by the launching intent, with
 * the "name" extra as the toolbar title.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.PhysicalActivityDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.PhysicalActivitySubCategory
import app.adapters2.PhysicalActivitySubAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.core.ViewIds
import app.core.activity.BaseActivity
import java.util.ArrayList

class ActPhysicalActivitySubCategory : BaseActivity(), ApiListener {

    lateinit var restClientManager: ApiClient
    lateinit var physicalActivityDetail: PhysicalActivityDetail
    var subCategoryAdapter: PhysicalActivitySubAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_physical_activity_subcategory)
        initScreen()
    }

    private fun initScreen() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        restClientManager = ApiClient(this, (this))
        val rvPhysicalActivitySub = findViewById<RecyclerView>(ViewIds.rvPhysicalActivitySub)
        rvPhysicalActivitySub.layoutManager = LinearLayoutManager(this)
        rvPhysicalActivitySub.setHasFixedSize(true)
        // Without the SUBCATEGORY extra the list gets no adapter and stays empty.
        if (intent.hasExtra("SUBCATEGORY")) {
            physicalActivityDetail = intent.extras!!.getSerializable("SUBCATEGORY") as PhysicalActivityDetail
            // subCategory must be an ArrayList instance, or this cast fails.
            subCategoryAdapter = PhysicalActivitySubAdapter(physicalActivityDetail.subCategory as ArrayList<PhysicalActivitySubCategory>, this)
            rvPhysicalActivitySub.adapter = subCategoryAdapter
        }
        // Runs even without SUBCATEGORY; the intent must carry extras holding a "name" string,
        // since the non-null access and cast throw otherwise.
        setupToolbar(toolbar, intent.extras!!.getString("name") as String)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen with the same slide animation as back.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }
}
