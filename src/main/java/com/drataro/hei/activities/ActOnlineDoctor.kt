package com.drataro.hei.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.core.ViewIds
import app.core.activity.BaseActivity
import com.drataro.activity.R

/**
 * The teleclinic (online doctor) screen that a home banner of category "Teleclinic" opens for a
 * logged-in user. Only its toolbar is known, so it shows the titled screen.
 */
class ActOnlineDoctor : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_doctor)
        setupToolbar(findViewById<Toolbar>(ViewIds.onlineDoctorToolbar), getString(R.string.lbl_teleclinic))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
