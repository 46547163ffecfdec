// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// act_offers_details (the plugin is not in Kotlin 2.x): one property per view id that
// com.drataro.hei.activities.ActOffersDetails reads.
package kotlinx.android.synthetic.main.act_offers_details

import android.app.Activity
import android.view.View
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R

/**
 * Every property here looks its view up again with findViewById on each access; the plugin's own
 * properties keep a per-activity cache of found views.
 */
val Activity.rvSearchResult: RecyclerView get() = findViewById(R.id.rvSearchResult)
val Activity.edtSearch: AppCompatEditText get() = findViewById(R.id.edtSearch)
val Activity.edtSearchAutoComplete: AppCompatAutoCompleteTextView get() = findViewById(R.id.edtSearchAutoComplete)
val Activity.ivSearch: AppCompatImageView get() = findViewById(R.id.ivSearch)
val Activity.tvResultCount: AppCompatTextView get() = findViewById(R.id.tvResultCount)
val Activity.txtCityLocate: AppCompatTextView get() = findViewById(R.id.txtCityLocate)
val Activity.llMap: View get() = findViewById(R.id.llMap)
val Activity.llList: View get() = findViewById(R.id.llList)
val Activity.llCity: View get() = findViewById(R.id.llCity)
val Activity.viewFlipper: ViewFlipper get() = findViewById(R.id.viewFlipper)
val Activity.layoutMapClickOffer: View get() = findViewById(R.id.layoutMapClickOffer)
