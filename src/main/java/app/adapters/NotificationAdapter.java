/*
 * Shows notifications as rows with a message, a formatted date and time, and a badge on items
 * dated today. For redirect actions it adds an underlined link whose label, and for travel claims
 * a consent status, depend on the screen tag. onBindViewHolder fills each row, slides in rows at
 * indexes not animated before, and then binds the link click. That click passes the row index and
 * its notification to the IndexedItemConsumer given to the constructor. The lastPosition field
 * carries state across binds, so each index animates at most once while moving down the list.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.Notifications;

import app.core.util.AppLogger;
import app.swipe.IndexedItemConsumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public static final String TAG = NotificationAdapter.class.getSimpleName();
    public final Context context;
    /**
     * Held by reference and read at bind time, so the caller has to notify the adapter after
     * changing it.
     */
    public final ArrayList<Notifications> notificationsList;
    /**
     * Receives the row index and the notification when a row's link is clicked.
     */
    public final IndexedItemConsumer listener;
    /**
     * The highest index animated so far; starting at -1 lets row 0 animate on its first bind.
     */
    public int lastPosition = -1;


    public NotificationAdapter(Context context, ArrayList<Notifications> notificationsList, IndexedItemConsumer listener) {
        this.context = context;
        this.notificationsList = notificationsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notifications, parent, false);
        return new NotificationAdapter.NotificationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder viewHolder, int i) {
        Notifications notificationsModel = notificationsList.get(i);

        viewHolder.tvTitle.setText(notificationsModel.getMessage());
        // The raw date and time are set first, so if parsing below fails the row still shows them
        // unformatted.
        viewHolder.tvDateTime.setText(notificationsModel.getDate() + " " + notificationsModel.getTime());

        // storedFormat parses the stored "MM/dd/yyyy HH:mm:ss" value and displayFormat renders it.
        // For example, a stored time of 14:05:00 is shown as 02:05 PM after the short month and
        // day.
        SimpleDateFormat storedFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd hh:mm aaa");

        try {
            Date date = storedFormat.parse(notificationsModel.getDate() + " " + notificationsModel.getTime());
            viewHolder.tvDateTime.setText(displayFormat.format(date));
        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }

        // Today's date uses the same MM/dd/yyyy pattern as stored dates, so the two strings can be
        // compared directly.
        SimpleDateFormat sdfCurrent = new SimpleDateFormat("MM/dd/yyyy");
        Date currentDate = Calendar.getInstance().getTime();
        String today = sdfCurrent.format(currentDate);
        // The badge appears only when the stored date string equals today's date in MM/dd/yyyy
        // form exactly. A null getDate() throws here.
        if (notificationsModel.getDate().equals(today)) {
            viewHolder.tvNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNew.setVisibility(View.GONE);
        }
        // Only the action "app_redirection", compared without case, gets a link; a null action
        // throws here.
        if (notificationsModel.getAction().equalsIgnoreCase("app_redirection")) {

            viewHolder.tvLink.setVisibility(View.VISIBLE);
            // The underline flag is OR-ed into the current flags, so the view's other paint flags
            // are kept.
            viewHolder.tvLink.setPaintFlags(viewHolder.tvLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Screen tags are compared without case. Each known tag picks a link label, and every
            // tag except Travel_Claims hides both status views.
            if (notificationsModel.getScreenTag().equalsIgnoreCase("SURVEY_TRACKING")) {
                viewHolder.tvLink.setText(context.getResources().getString(R.string.survey_track));
                // Only this branch gives the link full width and height with a weight of 6 inside
                // its linear layout; the other branches do not touch its layout params.
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 6f);
                viewHolder.tvLink.setLayoutParams(params);
                viewHolder.tvStatusText.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
            } else if (notificationsModel.getScreenTag().equalsIgnoreCase("Renew_Policy")) {
                viewHolder.tvLink.setText(context.getResources().getString(R.string.renew));
                viewHolder.tvStatusText.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
            } else if (notificationsModel.getScreenTag().equalsIgnoreCase("Renew_Policy_Reminder")) {
                viewHolder.tvLink.setText(context.getResources().getString(R.string.renew_reminder));
                viewHolder.tvStatusText.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
            } else if (notificationsModel.getScreenTag().equalsIgnoreCase("policy_detail")) {
                viewHolder.tvLink.setText(context.getResources().getString(R.string.policy_details));
                viewHolder.tvStatusText.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
            } else if (notificationsModel.getScreenTag().equalsIgnoreCase("Motor_Claims")) {
                viewHolder.tvLink.setText(context.getResources().getString(R.string.motor_claim));
                viewHolder.tvStatusText.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
            } else if (notificationsModel.getScreenTag().equalsIgnoreCase("Travel_Claims")) {
                viewHolder.tvLink.setText(context.getResources().getString(R.string.travel_claims));
                try {
                    // Travel claim params arrive as a JSON string. Bad JSON or a missing key
                    // throws JSONException, which is logged, and the rest of the bind carries on.
                    JSONObject jsonObject = new JSONObject(notificationsModel.getParams());
                    // The consent status appears only when NotificationNo is "3"; any other number
                    // hides it.
                    if (jsonObject.getString("NotificationNo").equalsIgnoreCase("3")) {
                        viewHolder.tvStatusText.setVisibility(View.VISIBLE);
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        // "True" shows consent received with YES in green, "False" shows consent
                        // received with NO in red, and any other value shows consent pending with
                        // YES in yellow.
                        if (jsonObject.getString("UserActionFlag").equalsIgnoreCase("True")) {
                            viewHolder.tvStatusText.setText(R.string.consent_recevied);
                            viewHolder.tvStatus.setText(" YES");
                            viewHolder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_status, null));
                        } else if (jsonObject.getString("UserActionFlag").equalsIgnoreCase("False")) {
                            viewHolder.tvStatusText.setText(R.string.consent_recevied);
                            viewHolder.tvStatus.setText(" NO");
                            viewHolder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red, null));

                        } else {
                            viewHolder.tvStatusText.setText(R.string.consent_pending);
                            viewHolder.tvStatus.setText(" YES");
                            viewHolder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.yellow_status, null));
                        }

                    } else {
                        viewHolder.tvStatusText.setVisibility(View.GONE);
                        viewHolder.tvStatus.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
            } else {
                viewHolder.tvLink.setVisibility(View.GONE);
                viewHolder.tvStatusText.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvLink.setVisibility(View.GONE);
            viewHolder.tvStatusText.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        }


        // The animation and the click both use the adapter index passed to this bind.
        animateItem(viewHolder.itemView, i);
        viewHolder.bindClick(i);

    }

    // Slides in only rows that have not been shown before
    public final void animateItem(@NonNull View convertView, int position) {
        Animation animation;
        // Only indexes above the highest one seen are animated. For example, once index 5 has
        // animated, lastPosition is 5, so scrolling back to index 3 binds it without animation
        // while index 6 still slides in.
        if (position > this.lastPosition) {
            animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            convertView.startAnimation(animation);
            this.lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    /**
     * An inner class, so its click handler can reach the adapter's list and listener.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTitle, tvNew, tvLink, tvStatus, tvStatusText, tvDateTime;
        public RelativeLayout rlMain;
        public AppCompatImageView ivCross;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNew = (AppCompatTextView) itemView.findViewById(R.id.tvNew);
            tvTitle = (AppCompatTextView) itemView.findViewById(R.id.tvTitle);
            tvLink = (AppCompatTextView) itemView.findViewById(R.id.tvLink);
            tvStatus = (AppCompatTextView) itemView.findViewById(R.id.tvStatus);
            tvStatusText = (AppCompatTextView) itemView.findViewById(R.id.tvStatusText);
            tvDateTime = (AppCompatTextView) itemView.findViewById(R.id.tvDateTime);
            ivCross = (AppCompatImageView) itemView.findViewById(R.id.ivCross);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rlMain);

        }

        /**
         * The view argument is not used; only the position and the notification go to the
         * listener.
         */
        private void onLinkClicked(int pos, Notifications notifications, View v) {
            listener.accept(pos, notifications);
        }

        /**
         * The notification is looked up at bind time and captured, so the click reports the item
         * that was bound together with its bind-time index.
         */
        public void bindClick(int position) {
            Notifications notifications = notificationsList.get(position);
            tvLink.setOnClickListener(v -> {
                onLinkClicked(position, notifications, v);
            });
        }
    }
}
