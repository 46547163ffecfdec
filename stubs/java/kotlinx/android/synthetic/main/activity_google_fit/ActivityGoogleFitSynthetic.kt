// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// activity_google_fit (the plugin is not in Kotlin 2.x): one property per view id that
// com.drataro.hei.wearable.GoogleFitActivity reads.
package kotlinx.android.synthetic.main.activity_google_fit

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import com.drataro.activity.R
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar

/**
 * Each property repeats findViewById on every access, with no cache. The kotlin-android-extensions
 * plugin instead keeps a per-activity cache of views it has already found, so repeated reads in a
 * tight loop cost more here than with the plugin.
 */
val Activity.btnDiscount: MaterialButton get() = findViewById(R.id.btnDiscount)
val Activity.chart1: BarChart get() = findViewById(R.id.chart1)
val Activity.ivClose: AppCompatImageView get() = findViewById(R.id.ivClose)
val Activity.ivDataTitle: AppCompatImageView get() = findViewById(R.id.ivDataTitle)
val Activity.ivMore: AppCompatImageView get() = findViewById(R.id.ivMore)
val Activity.ivNextMonth: AppCompatImageView get() = findViewById(R.id.ivNextMonth)
val Activity.ivPrevMonth: AppCompatImageView get() = findViewById(R.id.ivPrevMonth)
val Activity.llHealthWeek: LinearLayoutCompat get() = findViewById(R.id.llHealthWeek)
val Activity.llmain: LinearLayoutCompat get() = findViewById(R.id.llmain)
val Activity.mCircleProgressView: CircularProgressBar get() = findViewById(R.id.mCircleProgressView)
val Activity.nestedScrollView: NestedScrollView get() = findViewById(R.id.nestedScrollView)
val Activity.rlCalorie: LinearLayoutCompat get() = findViewById(R.id.rlCalorie)
val Activity.rlMonth: LinearLayoutCompat get() = findViewById(R.id.rlMonth)
val Activity.rlSteps: LinearLayoutCompat get() = findViewById(R.id.rlSteps)
val Activity.scrollview: NestedScrollView get() = findViewById(R.id.scrollview)
val Activity.txtCaloriesGfit: AppCompatTextView get() = findViewById(R.id.txtCaloriesGfit)
val Activity.txtData: AppCompatTextView get() = findViewById(R.id.txtData)
val Activity.txtDataTitle: AppCompatTextView get() = findViewById(R.id.txtDataTitle)
val Activity.txtError: AppCompatTextView get() = findViewById(R.id.txtError)
val Activity.txtHealthCardNoGFit: AppCompatTextView get() = findViewById(R.id.txtHealthCardNoGFit)
val Activity.txtMonth: AppCompatTextView get() = findViewById(R.id.txtMonth)
val Activity.txtStepsGfit: AppCompatTextView get() = findViewById(R.id.txtStepsGfit)
val Activity.txtTimeChart: AppCompatTextView get() = findViewById(R.id.txtTimeChart)
val Activity.txtUsername: AppCompatTextView get() = findViewById(R.id.txtUsername)
val Activity.txtWeekData: AppCompatTextView get() = findViewById(R.id.txtWeekData)
val Activity.txtWerable: AppCompatTextView get() = findViewById(R.id.txtWerable)
