/*
 * Shows a zoomable discount image under a toolbar. Two fixed keys select bundled images, and any
 * other URL extra is treated as a file path to decode. The menu is inflated with its delink action
 * hidden, and the toolbar's home item goes back.
 */
package com.drataro.hei.wearable.stayactive

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import app.core.activity.BaseActivity

import com.jsibbold.zoomage.ZoomageView
import com.drataro.activity.R

class DiscountDetailActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private var url: String = ""
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount_detail)

        toolbar = findViewById(R.id.toolbarWearable)
        toolbar.title = "Discount Details"
        toolbar.inflateMenu(R.menu.menu_delink)
        setSupportActionBar(toolbar)
        setupToolbar(toolbar, "Discount Details")
        // Callers must pass the URL extra; without it, this non-null assertion throws.
        url = intent.getStringExtra("URL")!!
        loadDiscountBitmap()
    }

    private fun loadDiscountBitmap(){
        // For a path, decodeFile returns null when the file is missing or is not an image, which
        // leaves the view with no bitmap.
        bitmap = if(url=="one_year_policy"){
            BitmapFactory.decodeResource(this.resources, R.drawable.grid_one_year)
        }else if(url=="two_year_policy"){
            BitmapFactory.decodeResource(this.resources, R.drawable.grid_two_year)
        }else{
            BitmapFactory.decodeFile(url)
        }
        findViewById<ZoomageView>(R.id.imageView).setImageBitmap(bitmap)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_delink, menu)
        menu!!.findItem(R.id.action_delink).isVisible = false
        return true
    }

    /**
     * Every item is reported as handled by returning true, but only the home button acts, by going
     * back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

}
