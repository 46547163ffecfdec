package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drataro.activity.R;
import com.drataro.activity.model.MotorClaimImage;

import androidx.viewpager.widget.PagerAdapter;
import app.core.util.AppLogger;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class FullImagePagerAdapter extends PagerAdapter {

    public final ArrayList<MotorClaimImage> images;
    public final Context context;
    public static final String TAG = "d3";

    public FullImagePagerAdapter(ArrayList<MotorClaimImage> images, Context context) {
        this.images = images;
        this.context = context;
    }

    // removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    // number of pages
    @Override
    public int getCount() {
        return images.size();
    }

    // inflates, fills and adds the page view
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_full_image,container,false);
        PhotoView imageView = v.findViewById(R.id.photoView);

        // A failure to load the image is logged, and the page is still added so pages and
        // positions keep matching images.
        try {
            // getImageUri supplies the Uri given to setImageURI.
            imageView.setImageURI(images.get(position).getImageUri());
        }catch (Exception e){
            AppLogger.logException(TAG,e);
        }
        container.addView(v);
        return v;
    }

    // whether the view belongs to the page object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
