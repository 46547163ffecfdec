/*
 * Lists claim forms by name. Tapping a form's name or its arrow opens ActRenewalUrl with the
 * form's URL and name, plays a slide-in transition, and then reports the row position and form to
 * the IndexedItemConsumer given at construction. The context is cast to Activity for the
 * transition, so the adapter must be created with an Activity context.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActRenewalUrl;
import com.drataro.activity.model.DownloadClaimForm;

import app.swipe.IndexedItemConsumer;

import java.util.ArrayList;

public class DownloadFormAdapter extends RecyclerView.Adapter<DownloadFormAdapter.DownloadViewHolder> {

    public final Context context;
    public final ArrayList<DownloadClaimForm> forms;
    /**
     * Called after each form screen is launched, with the tapped position and its form.
     */
    public final IndexedItemConsumer listener;

    public DownloadFormAdapter(Context context, ArrayList<DownloadClaimForm> forms, IndexedItemConsumer listener) {
        this.context = context;
        this.forms = forms;
        this.listener = listener;
    }

    @Override
    public DownloadFormAdapter.DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download_form,parent,false);
        return new DownloadViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {

        final DownloadClaimForm claimForm=forms.get(position);
        // Only the name is bound; the description text and icons keep whatever the row layout
        // defines.
        holder.nameText.setText(claimForm.getFormName());

        holder.setupClicks(position);

    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    /**
     * Inner class so the holder can use the adapter's forms, context and listener.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder{

        public AppCompatTextView nameText,descriptionText;
        public AppCompatImageView iconImage,arrowImage;
        public RelativeLayout mainLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            nameText=itemView.findViewById(R.id.tvPolicyName);
            descriptionText=itemView.findViewById(R.id.tvDes);
            iconImage=itemView.findViewById(R.id.ivIcon);
            arrowImage=itemView.findViewById(R.id.ivArrow);
            mainLayout=itemView.findViewById(R.id.rlMain);

        }

        /**
         * Both listeners capture the form for this position at bind time, so a recycled holder
         * opens the form now shown.
         */
        public void setupClicks(final int position) {
            final DownloadClaimForm claimForm=forms.get(position);
            nameText.setOnClickListener(view -> openFormUrl(claimForm,position,view));
            arrowImage.setOnClickListener(view -> openFormUrlFromArrow(claimForm,position,view));
        }

        /**
         * The URL goes under extra "url" and the form name under "key". The transition is set
         * right after startActivity so it applies to this launch. The listener runs last, after
         * the new screen has been requested.
         */
        private void openFormUrl(final DownloadClaimForm claimForm, final int position, final View view){
            Intent intent = new Intent(context, ActRenewalUrl.class);
            intent.putExtra("url",claimForm.getURL());
            intent.putExtra("key",claimForm.getFormName());
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
            listener.accept(position, claimForm);
        }

        /**
         * Performs the same steps as openFormUrl, for taps on the arrow image.
         */
        private void openFormUrlFromArrow(final DownloadClaimForm claimForm, final int position, final View view){
            Intent intent = new Intent(context, ActRenewalUrl.class);
            intent.putExtra("url",claimForm.getURL());
            intent.putExtra("key",claimForm.getFormName());
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.enter_right,R.anim.exit_left);
            listener.accept(position, claimForm);
        }
    }
}
