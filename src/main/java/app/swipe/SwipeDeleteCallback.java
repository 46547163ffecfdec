/*
 * ItemTouchHelper callback that allows only a leftward swipe on RecyclerView rows, with no drag or
 * reordering. It paints a coloured strip and a white icon in the space the row uncovers. The
 * constructor prepares the paint, colour and icon once, and onChildDraw reuses them on every frame
 * of the swipe. Subclasses must supply onSwiped, which this abstract class does not define, to act
 * on a completed swipe.
 */
package app.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
public abstract class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    public final ColorDrawable backgroundDrawable;
    public final int backgroundColor;
    public final Paint clearPaint;
    public final Drawable deleteIcon;
    public final int iconWidth;
    public final int iconHeight;
    public Context context;


    public SwipeDeleteCallback(Context context) {
        this.context = context;
        backgroundDrawable = new ColorDrawable();
        // Parsed once here rather than on every frame in onChildDraw.
        backgroundColor = Color.parseColor("#D82A1B");
        clearPaint = new Paint();
        // CLEAR mode erases the pixels under any shape drawn with this paint, leaving that area
        // transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_delete_red);
        deleteIcon.setTint(Color.WHITE);
        // The icon size is read once here, and onChildDraw lays the icon out at this intrinsic
        // size on every frame.
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();

    }


    /**
     * Clears the given rectangle on the canvas.
     */
    public final void drawSwipeRect(Canvas c,Float left,Float top,Float right,Float bottom){
        // The boxed Float arguments are unboxed for drawRect, so none of them may be null.
        c.drawRect(left, top, right, bottom, clearPaint);
    }
    


    /**
     * @return movement flags: swipe to the left only, no drag
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
      return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    /**
     * Draws the red background and the delete icon behind the swiped item.
     */
    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // A row back at rest with no finger on it counts as cancelled. In that case only the strip
        // to its right is cleared, and no background or icon is drawn.
        boolean isCancelled = dX == 0 && !isCurrentlyActive;
        
        if(isCancelled) {
            drawSwipeRect(canvas, dX + itemView.getRight(), (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        backgroundDrawable.setColor(backgroundColor);
        // dX is negative for a left swipe, so the background reaches back from the row's right
        // edge by the distance moved. For example, right 1080 and dX -300 give a span from 780 to
        // 1080.
        backgroundDrawable.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        backgroundDrawable.draw(canvas);

        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        // The same margin is used above and to the right of the icon. A 200 px row with a 48 px
        // icon gives (200-48)/2 = 76, so with right at 1080 the icon spans 956 to 1004. Its
        // position does not depend on dX.
        int deleteIconMargin = (itemHeight - iconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight;
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(canvas);
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    }

    /**
     * Items cannot be moved from one position to another.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * @return swipe threshold: 70%
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return 0.7f;
    }

}
