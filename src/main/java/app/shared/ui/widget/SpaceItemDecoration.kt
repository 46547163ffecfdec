package app.shared.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the same gap, given in dp, on every side of each item, so grid tiles keep apart.
 */
class SpaceItemDecoration(context: Context, spacingDp: Int) : RecyclerView.ItemDecoration() {

    private val space = (spacingDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }

    companion object {
        /** The default gap in dp. */
        fun spacing() = 4
    }
}
