/*
 * Draws a circular count badge near the top-right corner of its bounds, and hides it when the
 * count is "0". setText stores the string, works out visibility and calls invalidateSelf so the
 * host redraws. draw then reads text and visible and paints two stacked circles with centred text,
 * using three paints built once in the constructor. Text longer than two characters is shown as
 * "99+" on slightly larger circles.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.drataro.activity.R;

import androidx.core.content.ContextCompat;
public class BadgeDrawable extends Drawable {

    public final Paint backgroundPaint;
    public final Paint shadowPaint;
    public final Paint textPaint;
    public final Rect textBounds = new Rect();
    /**
     * text starts empty and visible starts false, so nothing is drawn until setText receives
     * something other than "0".
     */
    public String text = "";
    public boolean visible;

    public BadgeDrawable(Context context) {
        final float textSize = context.getResources().getDimension(R.dimen._8sdp);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context.getApplicationContext(),R.color.black));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }
    public void setText(String text) {
        this.text = text;
        // text must not be null, since equalsIgnoreCase is called on it. An empty string still
        // makes the badge visible.
        this.visible = !text.equalsIgnoreCase("0");
        invalidateSelf();
    }
    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        final Rect bounds = getBounds();
        final float width = bounds.right - bounds.left;
        final float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.

        final float radius = ((Math.max(width, height) / 2) / 2);
        // With 48x48 bounds: radius = 48/2/2 = 12, centerX = (48-12-1)+5 = 40 and centerY = 12-5 =
        // 7. bounds.left and bounds.top are not added to these coordinates.
        final float centerX = (width - radius - 1) + 5;
        final float centerY = radius - 5;

        // The backgroundPaint circle is drawn first and the black shadowPaint circle drawn over it
        // is 2 px smaller, which leaves a ring. With radius 12 the circles are 19 and 17 px, or 20
        // and 18 px for longer text.
        if (text.length() <= 2)
            // Draw badge circle with shadow.
            canvas.drawCircle(centerX, centerY, (int) (radius + 7.5), backgroundPaint);
        else {
           // Draw a larger badge circle with shadow.
            canvas.drawCircle(centerX, centerY, (int) (radius + 8.5), backgroundPaint);

        }
        if (text.length() <= 2)
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), shadowPaint);

        else
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), shadowPaint);

        // The vertical offset uses the measured height of the stored text even when "99+" is
        // drawn. Adding half of that height to centerY centres glyphs without descenders on
        // centerY.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        if (text.length() > 2) {

           canvas.drawText("99+", centerX, centerY + (textBounds.bottom - textBounds.top) / 2f, textPaint);
        }
        else
          canvas.drawText(text, centerX, centerY + (textBounds.bottom - textBounds.top) / 2f, textPaint);


    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
