// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// row_physicallist (the plugin is not in Kotlin 2.x): one property per view id that
// app.adapters2.PhysicalActivityAdapter reads through `itemView.<id>`.
package kotlinx.android.synthetic.main.row_physicallist.view

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.drataro.activity.R

val View.txtTitlePhysical: AppCompatTextView get() = findViewById(R.id.txtTitlePhysical)
val View.txtDescription: AppCompatTextView get() = findViewById(R.id.txtDescription)
val View.ivBackground: ImageView get() = findViewById(R.id.ivBackground)
val View.ivtTitle: AppCompatImageView get() = findViewById(R.id.ivtTitle)
