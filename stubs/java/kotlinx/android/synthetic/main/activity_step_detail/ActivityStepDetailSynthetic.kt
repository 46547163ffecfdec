// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// activity_step_detail (the plugin is not in Kotlin 2.x): the one view id that
// com.drataro.hei.wearable.stayactive.StepDetailActivity reads.
package kotlinx.android.synthetic.main.activity_step_detail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
