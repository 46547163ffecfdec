/*
 * Shows the terms and conditions layout as a bottom sheet with no callbacks to any caller; it only
 * closes, either through the down arrow handled in onClick or through the usual sheet dismissal.
 */
package app.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drataro.activity.R

class TermsConditionSheet : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var sheetView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sheetView = inflater.inflate(R.layout.bottom_sheet_terms_condition, container, false)
        sheetView.findViewById<AppCompatImageView>(R.id.ivDown).setOnClickListener(this)
        return sheetView
    }

    override fun onClick(v: View?) {
        // ivDown is the only view given this listener, so any other id falls through the when
        // without effect.
        when (v!!.id) {
            R.id.ivDown -> dismiss()
        }
    }
}
