// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// row_download_form (the plugin is not in Kotlin 2.x): one property per view id that
// app.adapters2.DownloadFormAdapter reads through `itemView.<id>`.
package kotlinx.android.synthetic.main.row_download_form.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.drataro.activity.R

val View.tvPolicyName: AppCompatTextView get() = findViewById(R.id.tvPolicyName)
val View.cvPolicyDocDownload: CardView get() = findViewById(R.id.cvPolicyDocDownload)
