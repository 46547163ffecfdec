/*
 * Shows images attached to a feedback report, each row with a downsampled preview, a name caption
 * and a delete button. The caller's list is mutated in place by addImage and removeImage, and
 * getImages returns that live list. onBindViewHolder decodes each entry's file, sets the caption
 * and then calls bind. bind decides from the image name whether the delete button or the caption
 * shows, and routes deletion through a confirmation dialog.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActSendFeedback;
import com.drataro.activity.model.SendCrashReportImage;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;

import java.io.File;
import java.util.ArrayList;

public class MotorClaimImageAdapter2 extends RecyclerView.Adapter<MotorClaimImageAdapter2.ImageViewHolder> {
    private static final String TAG = "x2";
    private final Context context;
    private final ArrayList<SendCrashReportImage> images;
    private final ActSendFeedback feedbackActivity;

    /**
     * When false, the caption is set to GONE in onBindViewHolder before bind runs.
     */
    private final boolean showImageName;

    public MotorClaimImageAdapter2(Context context, ArrayList<SendCrashReportImage> list, boolean showImageName,ActSendFeedback feedbackActivity) {
        this.context = context;
        images = list;
        this.showImageName = showImageName;
        this.feedbackActivity  = feedbackActivity;
    }

    public void addImage(SendCrashReportImage image) {
        images.add(image);
        // notifyItemInserted gets the new last index: with 2 images before the add, the new one is
        // announced at index 2.
        notifyItemInserted(images.size() - 1);
    }

    public ArrayList<SendCrashReportImage> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        SendCrashReportImage imageMotorClaim = images.get(position);
        // Clears the recycled row's previous picture, so a missing or undecodable file leaves the
        // row blank.
        holder.imageView.setImageDrawable(null);
        try {
            // Decode a downsampled preview to limit memory use
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Sampling works in powers of two, so 5 is rounded down to 4 and a 4000x3000 photo
            // decodes at about 1000x750.
            options.inSampleSize = 5;
            File file = new File(imageMotorClaim.getImageUri().getPath());
            if (file.exists()) {
                try {
                    Bitmap bitmap =
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    holder.imageView.setImageBitmap(bitmap);
                } catch (OutOfMemoryError ex) {
                    AppLogger.error(TAG, "File OutOfMemoryError");
                }
            } else {
                AppLogger.error(TAG, "File not found");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
        holder.tagView.setText(imageMotorClaim.getImageName());
        if (!showImageName) {
            holder.tagView.setVisibility(View.GONE);
        }
        // bind decides delete-button and tag visibility after the lines above run, using the
        // bound position.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_motor_claim_image
                , parent, false);
        return new ImageViewHolder(view);
    }

    public void removeImage(int position) {
        // Positions at or past the end are ignored, so a repeated delete of the last row does
        // nothing. notifyDataSetChanged rebinds all visible rows, refreshing the positions
        // captured in bind.
        if (position < images.size()) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView imageView;
        AppCompatImageView deleteButton;
        AppCompatTextView tagView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivMotorClaim);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            tagView = itemView.findViewById(R.id.tvImageTag);
        }

        private void confirmDelete(final int position, View view) {
            // The context must be a LifecycleOwner, such as an AppCompatActivity, or this cast
            // throws ClassCastException.
            AlertDialogManager alertDialogManager = new AlertDialogManager(((LifecycleOwner) context).getLifecycle());
            alertDialogManager.showSimpleDialog(context,
                    new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            dialog.dismiss();
                            // Removal runs from onNegative; onPositive only dismisses the dialog.
                            removeImage(position);
                        }
                    }, "Delete Image", "Are you sure want to delete this Image?", true);
        }

        public void bind(int position) {
            // TextUtils.isEmpty treats null and "" alike; such entries hide the delete button and
            // show the caption, while named entries show delete and hide the caption.
            if (TextUtils.isEmpty(images.get(position).getImageName())) {
                deleteButton.setVisibility(View.GONE);
                tagView.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.GONE);
            }
            // Reattached on every bind, replacing the listener left from the row's previous
            // position.
            deleteButton.setOnClickListener(view -> confirmDelete(position, view));
        }
    }
}
