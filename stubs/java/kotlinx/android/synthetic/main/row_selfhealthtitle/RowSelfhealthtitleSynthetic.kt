// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// row_selfhealthtitle (the plugin is not in Kotlin 2.x): one property per view id that
// app.adapters2.SelfHealthTitleAdapter reads through `itemView.<id>`.
package kotlinx.android.synthetic.main.row_selfhealthtitle.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.drataro.activity.R

val View.txtTitle: AppCompatTextView get() = findViewById(R.id.txtTitle)
val View.viewTab: View get() = findViewById(R.id.viewTab)
