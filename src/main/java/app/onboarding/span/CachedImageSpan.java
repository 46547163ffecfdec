/*
 * Draws an inline image inside text. The drawable is held through a weak reference, so repeated
 * measure and draw passes reuse it while it is still reachable. getSize and draw both fetch it
 * through getCachedDrawable.
 */
package app.onboarding.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CachedImageSpan extends ImageSpan {
    public CachedImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public WeakReference<Drawable> cachedDrawable;

    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // Null means either nothing is cached yet or the drawable was garbage-collected; both
        // cases reload it and store a fresh reference.
        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // Copying the paint's own metrics makes the span report the text's line height instead of
        // growing to fit the image.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        // The width is the bounds' right edge, which equals the drawn width when the bounds start
        // at zero.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        int transY = bottom - b.getBounds().bottom;
        // Example: bottom 100, bounds bottom 40, intrinsic height 40, ascent -24 and descent 8
        // give 60 + (40 - 32) / 2 = 64; the integer division truncates odd differences.
        transY += (b.getIntrinsicHeight() - (paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent)) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
