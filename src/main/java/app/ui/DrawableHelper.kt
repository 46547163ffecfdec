package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable

object DrawableHelper {

    /**
     * Rounds to the nearest pixel: adding 0.5 before truncation turns 10dp at density 2.75 (27.5)
     * into 28.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Creates a GradientDrawable with rounded corners.
     * @param context The context used to resolve the display density.
     * @param color The fill color.
     * @param cornerRadiusDp The corner radius in DP.
     */
    fun createRoundedBackground(context: Context, color: Int, cornerRadiusDp: Int): GradientDrawable {
        val radiusPx = dpToPx(context, cornerRadiusDp.toFloat())

        return GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            // Each corner takes an x,y radius pair, so eight equal values give four identical
            // circular corners.
            cornerRadii = floatArrayOf(
                radiusPx.toFloat(), radiusPx.toFloat(), // Top-left
                radiusPx.toFloat(), radiusPx.toFloat(), // Top-right
                radiusPx.toFloat(), radiusPx.toFloat(), // Bottom-right
                radiusPx.toFloat(), radiusPx.toFloat()  // Bottom-left
            )
            setColor(color)
        }
    }
}
