// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// row_possiblerisks (the plugin is not in Kotlin 2.x): one property per view id that
// app.adapters2.PossibleRisksAdapter reads through `itemView.<id>`.
package kotlinx.android.synthetic.main.row_possiblerisks.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.drataro.activity.R

val View.txtTitle: AppCompatTextView get() = findViewById(R.id.txtTitle)
val View.txtTitleSolutions: AppCompatTextView get() = findViewById(R.id.txtTitleSolutions)
val View.txtDisclaimer: AppCompatTextView get() = findViewById(R.id.txtDisclaimer)
