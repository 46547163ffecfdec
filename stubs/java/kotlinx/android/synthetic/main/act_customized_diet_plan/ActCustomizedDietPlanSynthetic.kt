// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// act_customized_diet_plan (the plugin is not in Kotlin 2.x): one property per view id that
// com.drataro.hei.activities.ActCustimizedietplan reads.
package kotlinx.android.synthetic.main.act_customized_diet_plan

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import com.drataro.activity.R

/**
 * Each property runs findViewById on every read, whereas the plugin's generated properties cache
 * the found views per activity.
 */
val Activity.btnNextDiet: AppCompatButton get() = findViewById(R.id.btnNextDiet)
val Activity.btnPreviousDiet: AppCompatButton get() = findViewById(R.id.btnPreviousDiet)
val Activity.btnSaveDiet: AppCompatButton get() = findViewById(R.id.btnSaveDiet)
val Activity.ivActivity: AppCompatImageView get() = findViewById(R.id.ivActivity)
val Activity.vfDiet: ViewFlipper get() = findViewById(R.id.vfDiet)
val Activity.spinnerActivity: AppCompatSpinner get() = findViewById(R.id.spinnerActivity)
val Activity.layout_age: LinearLayout get() = findViewById(R.id.layout_age)
val Activity.layout_height: LinearLayout get() = findViewById(R.id.layout_height)
val Activity.layout_selectactivity: LinearLayout get() = findViewById(R.id.layout_selectactivity)
val Activity.layout_goal: LinearLayout get() = findViewById(R.id.layout_goal)
