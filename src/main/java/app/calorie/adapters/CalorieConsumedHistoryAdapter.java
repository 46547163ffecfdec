/*
 * Shows calorie-consumed history as a list, with one row per CalorieConHistoryMaster showing its
 * date, required calorie and goal. BaseListAdapter owns the list and the count. getItemView
 * inflates a row or recycles one, then fills its three TextViews.
 */
package app.calorie.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.CalorieConHistoryMaster;

import java.util.List;

public class CalorieConsumedHistoryAdapter extends BaseListAdapter<CalorieConHistoryMaster> {

	public LayoutInflater inflater;

	public CalorieConsumedHistoryAdapter(Context context, List<CalorieConHistoryMaster> items) {
		super(context, items);
		// One inflater built from the context serves every row inflated later.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// With no recycled view, the row is inflated against parent's layout params without being
		// attached to it, and gets a fresh holder in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_calorie_con_history, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads through BaseListAdapter.getItem, so the row comes from the same inherited list
		// that getCount measures.
		CalorieConHistoryMaster item = getItem(position);

		// Widgets are looked up on each call, so a recycled holder is refreshed against this row's
		// views.
		holder.date = convertView.findViewById(R.id.tvDate);
		ViewHolder.getDate(holder).setText(item.getDate());
		holder.calorie = convertView.findViewById(R.id.tvCalorie);
		ViewHolder.getCalorie(holder).setText(item.getRequiredCalorie());
		holder.goal = convertView.findViewById(R.id.tvGoal);
		ViewHolder.getGoal(holder).setText(item.getGoal());

		return convertView;
	}

	/**
	 * Holds the row's three AppCompatTextViews, and recycled rows carry it in their tag.
	 */
	public static class ViewHolder {
		public AppCompatTextView date;
		public AppCompatTextView calorie;
		public AppCompatTextView goal;

		public static AppCompatTextView getDate(ViewHolder holder) {
			return holder.date;
		}

		public static AppCompatTextView setDate(ViewHolder holder, AppCompatTextView date) {
			return holder.date = date;
		}

		public static AppCompatTextView getCalorie(ViewHolder holder) {
			return holder.calorie;
		}

		public static AppCompatTextView setCalorie(ViewHolder holder, AppCompatTextView calorie) {
			return holder.calorie = calorie;
		}

		public static AppCompatTextView getGoal(ViewHolder holder) {
			return holder.goal;
		}

		public static AppCompatTextView setGoal(ViewHolder holder, AppCompatTextView goal) {
			return holder.goal = goal;
		}
	}
}
