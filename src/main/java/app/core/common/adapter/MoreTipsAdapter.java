/*
 * Binds one product's tips to rows of title and tip text, inflating each row from the context
 * given at construction. AllTipsAdapter builds one of these for each tip group, inside that
 * group's row.
 */
package app.core.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.MoreTip;

import java.util.List;

/**
 * The tips of one product, one row each: its title ("Tip 1") and, in createdAt, the tip's text as
 * ActMoreTipList builds them.
 */
public class MoreTipsAdapter extends RecyclerView.Adapter<MoreTipsAdapter.TipViewHolder> {

    public final Context context;
    public final List<MoreTip> tips;

    public MoreTipsAdapter(Context context, List<MoreTip> tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.row_more_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        // The position indexes straight into the list given at construction; that list is not
        // copied, so it must not shrink without a notify call.
        MoreTip tip = tips.get(position);
        holder.titleView.setText(tip.getTitle());
        holder.tipView.setText(tip.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        // An empty tips list gives no rows, so an open group shows only its header.
        return tips.size();
    }

    public static class TipViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView, tipView;

        public TipViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            tipView = view.findViewById(R.id.tvTip);
        }
    }
}
