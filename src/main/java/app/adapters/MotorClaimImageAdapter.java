/*
 * Shows motor-claim images as thumbnails decoded from local files, with an optional name tag, a
 * delete button and a tap that opens a full-screen pager over all the images. The images list is
 * shared: addImage and removeImage change it and notify the RecyclerView, getImages hands out the
 * same list, and showImageDialog passes it to a FullImagePagerAdapter. Deletion goes through a
 * confirmation dialog, which requires the Context to be a LifecycleOwner.
 */
package app.adapters;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drataro.activity.R;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;

import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;

import java.io.File;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class MotorClaimImageAdapter extends RecyclerView.Adapter<MotorClaimImageAdapter.ImageViewHolder> {

    public final Context context;
    public final ArrayList<MotorClaimImage> images;
    public final boolean showImageName;
    public final static String TAG = "f2";

    public MotorClaimImageAdapter(Context context, ArrayList<MotorClaimImage> images,boolean showImageName) {
        this.context = context;
        this.images = images;
        this.showImageName = showImageName;
    }

    public void addImage(MotorClaimImage image){
        images.add(image);
        // The new image sits at the last index, for example index 3 once a fourth image is added,
        // so only that row is inserted.
        notifyItemInserted(images.size() - 1);
    }

    public ArrayList<MotorClaimImage> getImages(){
        return images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_motor_claim_image, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {

        final MotorClaimImage image = images.get(position);
        // Clearing first keeps a recycled holder from showing the previous image when the file is
        // missing or fails to decode.
        holder.imageView.setImageDrawable(null);

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Decodes at a reduced size to save memory; BitmapFactory may round the factor down to
            // a power of two, so a side of 4000 pixels comes out near 1000 pixels.
            options.inSampleSize = 5;

            // getImageUri is read as a Uri whose path must name a local file.
            File file = new File(image.getImageUri().getPath());
            if (file.exists()) {
                try {
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    holder.imageView.setImageBitmap(myBitmap);
                } catch (OutOfMemoryError e) {
                    AppLogger.error(TAG,"File OutOfMemoryError");
                }
            } else {
                AppLogger.error(TAG,"File not found");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

        holder.tagView.setText(image.getImageName());
        if(!showImageName)
            holder.tagView.setVisibility(View.GONE);
        holder.setClickListeners(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public AppCompatImageView deleteButton;
        public AppCompatTextView tagView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivMotorClaim);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            tagView = itemView.findViewById(R.id.tvImageTag);
        }

        public void setClickListeners(int position){
            // Both handlers use the position captured at bind time; removeImage calls
            // notifyDataSetChanged, which rebinds all rows and refreshes these positions.
            deleteButton.setOnClickListener((v)->onDeleteClick(position,v));
            imageView.setOnClickListener((v)->onImageClick(position,v));
        }

        private void onDeleteClick(int position,View v){
            // context must be a LifecycleOwner or the cast throws. Only the negative button deletes; the
            // positive one just dismisses.
            new AlertDialogManager(((LifecycleOwner)context).getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    removeImage(position);
                }
            },"Delete Image", "Are you sure want to delete this Document?",true);
        }

        private void onImageClick(int position,View v){
            showImageDialog(position);
        }
    }

    public final void showImageDialog(int position){
        AppCompatDialog dialog = AlertDialogManager.createFullScreenAnimatedDialog(context,R.layout.custom_dialog_full_image);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        // setAdapter must come before setCurrentItem, because ViewPager ignores the current item
        // while it has no adapter.
        viewPager.setAdapter(new FullImagePagerAdapter(images,context));
        CircleIndicator indicator = (CircleIndicator) dialog.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
        dialog.show();
    }

    public void removeImage(int position){
        // Positions at or past the end are ignored, for example 2 in a list of two, which covers a
        // stale position arriving from the dialog.
        if(position < images.size()) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }
}
