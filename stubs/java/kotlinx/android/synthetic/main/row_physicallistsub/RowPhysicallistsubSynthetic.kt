// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// row_physicallistsub (the plugin is not in Kotlin 2.x): the view id that
// app.adapters2.PhysicalActivitySubAdapter reads through `itemView.<id>`.
package kotlinx.android.synthetic.main.row_physicallistsub.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.drataro.activity.R

val View.txtTitleSub: AppCompatTextView get() = findViewById(R.id.txtTitleSub)
