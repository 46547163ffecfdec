/*
 * Shows calorie-burn history as a list, with one inflated row per CalorieBurnHistoryMaster showing
 * its date, required calorie and goal. BaseListAdapter supplies the count and item lookup from the
 * list given to the constructor. getItemView fills each row and reuses the ViewHolder a recycled
 * row carries in its tag.
 */
package app.calorie.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster;

import java.util.List;

public class CalorieBurnHistoryAdapter extends BaseListAdapter<CalorieBurnHistoryMaster> {
	/**
	 * Holds the same list reference passed to super. getItemView reads rows from here while
	 * getCount measures items, so both fields must be replaced together or the count and the rows
	 * diverge.
	 */
	public List<CalorieBurnHistoryMaster> items2;
	public LayoutInflater inflater;

	public CalorieBurnHistoryAdapter(Context context, List<CalorieBurnHistoryMaster> items) {
		super(context, items);
		this.items2 = items;
		// The inflater is built once from the constructor's context and reused for every new row.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated and tagged with a fresh holder only when no view is offered for
		// recycling.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_calorie_burn_history, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CalorieBurnHistoryMaster item = items2.get(position);

		// Each TextView is found again on every call before its text is set from the item.
		holder.date = convertView.findViewById(R.id.tvDate);
		ViewHolder.getDate(holder).setText(item.getDate());
		holder.calorie = convertView.findViewById(R.id.tvCalorie);
		ViewHolder.getCalorie(holder).setText(item.getRequiredCalorie());
		holder.goal = convertView.findViewById(R.id.tvGoal);
		ViewHolder.getGoal(holder).setText(item.getGoal());

		return convertView;
	}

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
