/*
 * Shows the claim photos the user has attached, each row with a downsampled preview, a caption, a
 * delete button and tap-to-enlarge. The caller's list is mutated in place by addImage and
 * removeImage, so getImages returns the live list. onBindViewHolder decodes the file behind each
 * entry's URI and then calls bind, which attaches click handlers holding that position. A delete
 * goes through a confirmation dialog, and a tap opens a full-screen pager starting at the tapped
 * image.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drataro.activity.R;
import com.drataro.activity.model.HealthClaimImages;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;

import java.io.File;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class HealthClaimImageAdapter extends RecyclerView.Adapter<HealthClaimImageAdapter.HealthClaimViewHolder> {
    private static final String TAG = "z1";
    private final Context context;
    private final ArrayList<HealthClaimImages> images;

    public HealthClaimImageAdapter(Context context, ArrayList<HealthClaimImages> list) {
        this.context = context;
        this.images = list;
    }

    public void addImage(HealthClaimImages image) {
        images.add(image);
        // After the add the new entry sits at size - 1; a list of 3 becomes 4 and index 3 is
        // announced as inserted.
        notifyItemInserted(images.size() - 1);
    }

    public ArrayList<HealthClaimImages> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(@NonNull HealthClaimViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        HealthClaimImages imageMotorClaim = images.get(position);
        // Clears the recycled row's previous picture first, so a missing or undecodable file
        // leaves the row blank instead of showing another entry's image.
        holder.imageView.setImageDrawable(null);
        try {
            // Decode a downsampled preview to limit memory use
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Sampling works in powers of two, so 5 is rounded down to 4 and a 4000x3000 photo
            // decodes at about 1000x750.
            options.inSampleSize = 5;
            // A null URI or path throws here; the outer catch logs it and the row still gets its
            // caption and click handlers.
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
        holder.tagView.setText(imageMotorClaim.getText());
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public HealthClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_motor_claim_image
                , parent, false);
        return new HealthClaimViewHolder(view);
    }

    public void removeImage(int position) {
        // Positions at or past the end are ignored, so a second delete of the last row does
        // nothing. notifyDataSetChanged rebinds every visible row, which refreshes the positions
        // captured in bind.
        if (position < images.size()) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }

    private void showFullImage(int position) {
        // Each entry is copied into a MotorClaimImage with zero for both numeric fields, so
        // FullImagePagerAdapter can page through the same captions and URIs.
        ArrayList<MotorClaimImage> motorClaimImages = new ArrayList<>();
        for (HealthClaimImages image : images) {
            motorClaimImages.add(new MotorClaimImage(image.getText(),
                    image.getImageUri(), 0D, 0D));
        }
        AppCompatDialog dialog = AlertDialogManager.createFullScreenAnimatedDialog(context, R.layout.custom_dialog_full_image);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        viewPager.setAdapter(new FullImagePagerAdapter(motorClaimImages, context));
        CircleIndicator indicator = (CircleIndicator) dialog.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Jumps to the tapped image; tapping row 2 opens the third page.
        viewPager.setCurrentItem(position);
        dialog.show();
    }

    public class HealthClaimViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView imageView;
        AppCompatImageView deleteButton;
        AppCompatTextView tagView;

        public HealthClaimViewHolder(@NonNull View itemView) {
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
                    }, "Delete Image", "Are you sure want to delete this Document?", true);
        }


        private void openImage(final int position, View view) {
            showFullImage(position);
        }

        public void bind(int position) {
            // Listeners are reattached on every bind, replacing those left from the row's previous
            // position.
            deleteButton.setOnClickListener(view -> confirmDelete(position, view));
            imageView.setOnClickListener(view -> openImage(position, view));
        }
    }

}
