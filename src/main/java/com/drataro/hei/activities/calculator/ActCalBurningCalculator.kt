package com.drataro.hei.activities.calculator

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calorie.adapters.CalorieBurnMasterAdapter
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.util.SessionStore
import app.repository.CalorieBurnRepo
import com.drataro.activity.R

/**
 * Lists the activities the selected user has burned calories with, as ActCalBurningAdd stores
 * them; the add icons open ActCalBurningAdd. Opened from ActCalBurningChart.
 */
class ActCalBurningCalculator : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cal_burning_calculator)
        setupToolbar(findViewById<Toolbar>(R.id.calBurningCalcToolbar), getString(R.string.calorie_calculator2))
        findViewById<RecyclerView>(ViewIds.rvCalBurningList).layoutManager = LinearLayoutManager(this)
        findViewById<AppCompatImageView>(ViewIds.ivAdd).setOnClickListener { openBurningAdd() }
        loadBurnData()
    }

    fun loadBurnData() {
        // With no selected user, the entries of member 0 are shown, as the other calculators do.
        val memberId = SessionStore.getSelectedUser(this)?.let { it.id.toInt() } ?: 0
        CalorieBurnRepo(this).getCaloriesLive(memberId).observe(this) { list ->
            // Only activities with time spent are listed, as on the chart.
            val adapter = CalorieBurnMasterAdapter(this, list.filter { it.time > 0 })
            adapter.onAddClick = { openBurningAdd() }
            findViewById<RecyclerView>(ViewIds.rvCalBurningList).adapter = adapter
        }
    }

    fun openBurningAdd() {
        startActivity(Intent(this, ActCalBurningAdd::class.java))
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
