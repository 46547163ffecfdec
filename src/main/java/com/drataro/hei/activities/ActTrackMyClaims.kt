/*
 * Shows the stored policies in a vertical list through PolicyAdapter and swaps in a no-data layout
 * when there are none. onCreate inflates the layout, initViews sets the toolbar and layout
 * manager, and loadPolicies observes the repository so the list follows later changes. The toolbar
 * home button and the back key both close the screen with the same slide-out animation.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.MyPolicies
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.repository.MyPoliciesRepository
import app.ui.adapters.PolicyAdapter
import java.util.ArrayList

class ActTrackMyClaims : BaseActivity() {

    /**
     * Latest emission from the repository; null until the first one arrives.
     */
    private var myPolicies: java.util.ArrayList<MyPolicies>? = null

    private fun initViews() {
        setupToolbar(findViewById(R.id.toolbarMain), "Claim Details")
        val recyclerView = findViewById<RecyclerView>(ViewIds.rvPolicyListClaims)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        loadPolicies()
    }

    private fun loadPolicies() {
        val repository = MyPoliciesRepository(this)
        // Runs on each change while the activity is alive, building a new adapter every time.
        repository.getAll().observe(this) { myPolicies ->
            if (myPolicies != null) {
                this.myPolicies = myPolicies as ArrayList<MyPolicies>?
                if (!this.myPolicies.isNullOrEmpty()) {
                    findViewById<View>(ViewIds.layout_nodata).visibility = View.GONE
                    val recyclerView = findViewById<RecyclerView>(ViewIds.rvPolicyListClaims)
                    recyclerView.adapter = PolicyAdapter(this.myPolicies!!, this@ActTrackMyClaims)
                } else {
                    // Clearing the adapter removes rows left over from an earlier non-empty
                    // emission.
                    findViewById<RecyclerView>(ViewIds.rvPolicyListClaims).adapter = null
                    findViewById<View>(ViewIds.layout_nodata).visibility = View.VISIBLE
                }
            } else {
                // A null emission shows the no-data view but leaves any existing adapter in place.
                findViewById<View>(ViewIds.layout_nodata).visibility = View.VISIBLE
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_trackclaims)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        // The home press is still passed to super and its result returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }
}
