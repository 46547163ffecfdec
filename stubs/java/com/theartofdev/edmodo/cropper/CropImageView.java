/*
 * Keeps the crop frame in bitmap pixels and maps it to the screen with one fit-inside scale and
 * centring offsets, which onDraw recomputes. Touches are mapped back through the same scale and
 * the bounds from the last draw. A drag moves each side grabbed within 24 dp, or the whole frame
 * when it starts inside the frame away from the sides; the frame stays inside the image and at
 * least 32 bitmap pixels wide and high. getCroppedImage cuts that rectangle from the original
 * bitmap.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the edmodo image cropper's CropImageView (android-image-cropper, not served by the
 * registry): shows the bitmap fitted in the view with a crop frame over it, first around the whole
 * image. Dragging near a corner or edge moves that side, dragging inside moves the frame.
 */
public class CropImageView extends View {
    private static final float MIN_SIZE = 32f;

    private Bitmap bitmap;
    /** The crop frame in bitmap pixels. */
    private final RectF crop = new RectF();
    private final RectF shown = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean moveLeft, moveTop, moveRight, moveBottom;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /**
     * The part of the image inside the frame, scaled down (keeping its shape) to fit in
     * reqWidth x reqHeight when it is larger; null when there is no image.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) return null;
        Rect r = new Rect();
        crop.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
        if (reqWidth <= 0 || reqHeight <= 0) return cropped;
        float scale = Math.min(1f, Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight()));
        if (scale >= 1f) return cropped;
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                Math.max(1, Math.round(cropped.getHeight() * scale)), true);
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        float s = scale();
        float left = (getWidth() - bitmap.getWidth() * s) / 2f, top = (getHeight() - bitmap.getHeight() * s) / 2f;
        shown.set(left, top, left + bitmap.getWidth() * s, top + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, shown, paint);
        RectF f = new RectF(left + crop.left * s, top + crop.top * s, left + crop.right * s, top + crop.bottom * s);
        paint.setColor(0x88000000);
        canvas.drawRect(shown.left, shown.top, shown.right, f.top, paint);
        canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, shown.right, f.bottom, paint);
        canvas.drawRect(f, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float s = scale();
        float x = (event.getX() - shown.left) / s, y = (event.getY() - shown.top) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float grab = 24 * getResources().getDisplayMetrics().density / s;
                moveLeft = Math.abs(x - crop.left) < grab;
                moveRight = Math.abs(x - crop.right) < grab;
                moveTop = Math.abs(y - crop.top) < grab;
                moveBottom = Math.abs(y - crop.bottom) < grab;
                if (!moveLeft && !moveRight && !moveTop && !moveBottom && crop.contains(x, y)) {
                    moveLeft = moveRight = moveTop = moveBottom = true;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                RectF next = new RectF(crop);
                if (moveLeft) next.left += dx;
                if (moveRight) next.right += dx;
                if (moveTop) next.top += dy;
                if (moveBottom) next.bottom += dy;
                boolean whole = moveLeft && moveRight && moveTop && moveBottom;
                if (whole) {
                    next.offset(Math.max(0, -next.left) - Math.max(0, next.right - bitmap.getWidth()),
                            Math.max(0, -next.top) - Math.max(0, next.bottom - bitmap.getHeight()));
                } else {
                    next.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                if (next.width() >= MIN_SIZE && next.height() >= MIN_SIZE) crop.set(next);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
