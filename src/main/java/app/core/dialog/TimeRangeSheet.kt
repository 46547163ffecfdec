/*
 * Shows a bottom sheet with four selectable rows and reports the chosen row as an index to the
 * ItemClickListener passed in through the secondary constructor: rlToday 0, rlWeek 1, rlMonthly 2,
 * rlActiveWeekSummury 3. Each row tap calls the listener before dismissing the sheet. The close
 * icon dismisses without calling it, so the caller gets no callback when the user closes the
 * sheet.
 */
package app.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.listeners.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drataro.activity.R

class TimeRangeSheet() : BottomSheetDialogFragment(), View.OnClickListener {
    lateinit var contentView: View
    private lateinit var listener: ItemClickListener

    constructor(listener: ItemClickListener) : this() {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager recreates a shown sheet through the empty constructor, with no
        // listener to report to, so that sheet closes.
        if (!::listener.isInitialized) dismiss()
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.dialog_select_time_mhs, container, false)
        bindClickListeners(contentView)
        return contentView
    }

    /**
     * Each id must exist in dialog_select_time_mhs, because a null from findViewById would make
     * the setOnClickListener call on it throw.
     */
    private fun bindClickListeners(view: View) {
        val ivCloseBottomsheet = view.findViewById<AppCompatImageView>(R.id.ivCloseBottomsheet)
        val rlToday = view.findViewById<RelativeLayout>(R.id.rlToday)
        val rlWeek = view.findViewById<RelativeLayout>(R.id.rlWeek)
        val rlMonthly = view.findViewById<RelativeLayout>(R.id.rlMonthly)
        val rlActiveWeekSummury = view.findViewById<RelativeLayout>(R.id.rlActiveWeekSummury)
        ivCloseBottomsheet.setOnClickListener(this)
        rlToday.setOnClickListener(this)
        rlWeek.setOnClickListener(this)
        rlMonthly.setOnClickListener(this)
        rlActiveWeekSummury.setOnClickListener(this)

    }

    /**
     * The index passed to onItemClicked is the caller's only way to tell the rows apart, so
     * changing a number changes what the caller treats as selected.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivCloseBottomsheet -> {
                dismiss()
            }
            R.id.rlToday -> {
                listener.onItemClicked(0)
                dismiss()
            }
            R.id.rlWeek -> {
                listener.onItemClicked(1)
                dismiss()
            }
            R.id.rlMonthly -> {
                listener.onItemClicked(2)
                dismiss()
            }
            R.id.rlActiveWeekSummury -> {
                listener.onItemClicked(3)
                dismiss()
            }


        }
    }

}
