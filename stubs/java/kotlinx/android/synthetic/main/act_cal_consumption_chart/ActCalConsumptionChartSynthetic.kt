// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// act_cal_consumption_chart (the plugin is not in Kotlin 2.x): one property per view id that
// com.drataro.hei.activities.calculator.ActCalConsumptionChart reads.
package kotlinx.android.synthetic.main.act_cal_consumption_chart

import android.app.Activity
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.drataro.hei.uicomponent.speedometer.Speedometer
import com.google.android.material.button.MaterialButton

val Activity.tvCurrentCon: AppCompatTextView get() = findViewById(R.id.tvCurrentCon)
val Activity.speedometer: Speedometer get() = findViewById(R.id.speedometer)
val Activity.tvDailyLimit: AppCompatTextView get() = findViewById(R.id.tvDailyLimit)
val Activity.rvConsumptionType: RecyclerView get() = findViewById(R.id.rvConsumptionType)
val Activity.btnUpdateCount: MaterialButton get() = findViewById(R.id.btnUpdateCount)
val Activity.btnHistory: MaterialButton get() = findViewById(R.id.btnHistory)
val Activity.background: RelativeLayout get() = findViewById(R.id.background)
