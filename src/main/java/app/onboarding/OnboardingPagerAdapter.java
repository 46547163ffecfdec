/*
 * Supplies the pages of an onboarding ViewPager. Each page inflates pager_item and shows one
 * drawable chosen by its position. The image comes from the default set, or from the alternate set
 * when the isApollo preference is true. The pager asks getCount how many pages there are, calls
 * instantiateItem to build and attach each page under the returned view, and later passes that
 * same view to destroyItem for removal.
 */
package app.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drataro.activity.R;

import androidx.viewpager.widget.PagerAdapter;
import app.core.prefs.AppPreferences;

public class OnboardingPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;

    /**
     * Both image arrays are indexed by page position, so each must hold at least getCount()
     * entries; each holds five.
     */
    public int[] defaultImages = {
            R.drawable.first,
            R.drawable.second,
            R.drawable.third,
            R.drawable.fourth,
            R.drawable.fifth
    };

    public int[] apolloImages = {
            R.drawable.first,
            R.drawable.second,
            R.drawable.stay_active_1,
            R.drawable.stay_active_2,
            R.drawable.stay_active_3
    };

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Only the default array sets the page count, so an alternate array with more entries
        // would have its extra images ignored.
        return defaultImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check only. The cast throws unless the root of pager_item is a
        // LinearLayout, and the removal in destroyItem relies on the same cast.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View itemView = inflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        // The preference is read each time a page is built, so a change affects only pages built
        // afterwards, and existing pages keep their image.
        if (AppPreferences.INSTANCE.getBoolean("isApollo", false))
            imageView.setImageResource(apolloImages[position]);
        else
            imageView.setImageResource(defaultImages[position]);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
