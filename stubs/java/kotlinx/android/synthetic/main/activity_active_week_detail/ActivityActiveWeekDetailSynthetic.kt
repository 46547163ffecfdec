// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// activity_active_week_detail (the plugin is not in Kotlin 2.x): one property per view id that
// com.drataro.hei.wearable.ActiveWeekDetailActivity reads.
package kotlinx.android.synthetic.main.activity_active_week_detail

import android.app.Activity
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import com.drataro.activity.R
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/**
 * Each read of these properties calls findViewById afresh, whereas the kotlin-android-extensions
 * plugin caches each found view for the activity after the first lookup.
 */
val Activity.btnDiscount: MaterialButton get() = findViewById(R.id.btnDiscount)
val Activity.ivNextMonth: AppCompatImageView get() = findViewById(R.id.ivNextMonth)
val Activity.ivPrevMonth: AppCompatImageView get() = findViewById(R.id.ivPrevMonth)
val Activity.mCircleProgressView: CircularProgressBar get() = findViewById(R.id.mCircleProgressView)
val Activity.rlData: RelativeLayout get() = findViewById(R.id.rlData)
val Activity.spinnerWeek: AppCompatSpinner get() = findViewById(R.id.spinnerWeek)
val Activity.txtActiveWeek: AppCompatTextView get() = findViewById(R.id.txtActiveWeek)
val Activity.txtCalories: AppCompatTextView get() = findViewById(R.id.txtCalories)
val Activity.txtData: AppCompatTextView get() = findViewById(R.id.txtData)
val Activity.txtMonth: AppCompatTextView get() = findViewById(R.id.txtMonth)
val Activity.txtSteps: AppCompatTextView get() = findViewById(R.id.txtSteps)
val Activity.txtWeekData: AppCompatTextView get() = findViewById(R.id.txtWeekData)
