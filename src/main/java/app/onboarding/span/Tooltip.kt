/*
 * Shows a popup bubble next to an anchor view. The setters store options and return the same
 * object for chaining, and show reads all of them at once. show stacks the content and a drawn
 * triangle in a vertical layout, can put a dimming popup underneath, and places the bubble with
 * drop-down offsets. Hiding fades the bubble, then dismisses both popups.
 */
package app.onboarding.span

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * A help bubble shown beside an anchor view, with an arrow pointing at it: position 0 above the
 * anchor, 1 below it. It fades in and out, may dim the screen behind it, and closes on a touch
 * when told to.
 */
class Tooltip(private val activity: Activity) {
    private var content: View? = null
    private var anchor: View? = null
    private var color = Color.BLACK
    /**
     * Any value other than 0 places the bubble below the anchor.
     */
    private var position = 1
    private var showDuration = 0L
    private var showFrom = 1f
    private var showTo = 1f
    private var hideDuration = 0L
    private var hideFrom = 1f
    private var hideTo = 1f
    private var dismissOnTouch = false
    private var showOverlay = false
    private var arrowWidth = 0
    private var arrowHeight = 0

    fun setContentView(view: View) = apply { content = view }
    fun setBackgroundColor(color: Int) = apply { this.color = color }
    fun setAnchorView(view: View) = apply { anchor = view }
    fun setPosition(position: Int) = apply { this.position = position }
    fun setShowAnimation(duration: Int, fromAlpha: Float, toAlpha: Float) = apply {
        showDuration = duration.toLong(); showFrom = fromAlpha; showTo = toAlpha
    }
    fun setHideAnimation(duration: Int, fromAlpha: Float, toAlpha: Float) = apply {
        hideDuration = duration.toLong(); hideFrom = fromAlpha; hideTo = toAlpha
    }
    fun setDismissOnTouch(dismiss: Boolean) = apply { dismissOnTouch = dismiss }
    fun setShowOverlay(show: Boolean) = apply { showOverlay = show }
    fun setArrowSize(width: Int, height: Int) = apply { arrowWidth = width; arrowHeight = height }

    fun show() {
        // Without an anchor or content nothing is shown; the call just returns.
        val anchorView = anchor ?: return
        val body = content ?: return
        val above = position == 0
        val arrow = object : View(activity) {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = this@Tooltip.color }
            override fun onDraw(canvas: Canvas) {
                val w = width.toFloat(); val h = height.toFloat()
                val path = Path()
                // When the bubble sits above, the triangle points down from its bottom edge toward
                // the anchor; when below, it points up from its top edge.
                if (above) { path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2, h) }
                else { path.moveTo(0f, h); path.lineTo(w, h); path.lineTo(w / 2, 0f) }
                path.close()
                canvas.drawPath(path, paint)
            }
        }
        body.setBackgroundColor(color)
        val bubble = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The arrow is added first when the bubble sits below and last when above, so in both
            // cases it is on the side that faces the anchor.
            if (!above) addView(arrow, LinearLayout.LayoutParams(arrowWidth, arrowHeight))
            addView(body)
            if (above) addView(arrow, LinearLayout.LayoutParams(arrowWidth, arrowHeight))
        }
        val overlay = if (showOverlay) PopupWindow(View(activity).apply { setBackgroundColor(0x88000000.toInt()) },
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) else null
        val popup = PopupWindow(bubble, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = dismissOnTouch
        // Setting focusable and outside-touchable together lets a touch outside close the popup
        // when dismissOnTouch is set.
        popup.isFocusable = dismissOnTouch
        val hide = {
            bubble.alpha = hideFrom
            bubble.animate().alpha(hideTo).setDuration(hideDuration).withEndAction {
                popup.dismiss(); overlay?.dismiss()
            }.start()
        }
        if (dismissOnTouch) bubble.setOnClickListener { hide() }
        // Any dismissal, including an outside touch that skips the fade, also removes the overlay.
        popup.setOnDismissListener { overlay?.dismiss() }

        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Centres the bubble on the anchor: an anchor 200 wide and a bubble 120 wide give xOff 40.
        val xOff = (anchorView.width - bubble.measuredWidth) / 2
        // showAsDropDown places the popup under the anchor, so to sit above it the bubble moves up
        // by the anchor's height plus its own; 48 and 100 give -148.
        val yOff = if (above) -(anchorView.height + bubble.measuredHeight) else 0
        // The overlay is shown before the bubble, so the bubble's window lies on top of it.
        overlay?.showAtLocation(anchorView.rootView, Gravity.NO_GRAVITY, 0, 0)
        bubble.alpha = showFrom
        popup.showAsDropDown(anchorView, xOff, yOff)
        bubble.animate().alpha(showTo).setDuration(showDuration).start()
    }
}
