/*
 * Lists tip groups, each row a header above a nested list of that group's tips. Each group's own
 * expand flag decides whether its nested list is shown. A header tap flips that flag and rebinds
 * only that row, so the open or closed state lives in the data and not in the recycled views.
 */
package app.core.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.AllTips;

import java.util.List;

/**
 * The tips of every product, one group each: a header that opens and closes the group, and the
 * group's tips below it while it is open.
 */
public class AllTipsAdapter extends RecyclerView.Adapter<AllTipsAdapter.GroupViewHolder> {

    public final List<AllTips> groups;

    public AllTipsAdapter(List<AllTips> groups) {
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        AllTips group = groups.get(position);
        holder.headerView.setText(group.getHeader());
        // A new inner adapter is set on every bind because a recycled holder may still carry
        // another group's tips.
        holder.tipsView.setAdapter(new MoreTipsAdapter(holder.itemView.getContext(), group.getMoreTipArrayList()));
        holder.tipsView.setVisibility(group.isExpand() ? View.VISIBLE : View.GONE);
        holder.headerView.setOnClickListener(v -> {
            group.setExpand(!group.isExpand());
            // The holder's position is read at tap time, since rows can move after binding; the
            // rebind then shows or hides the tips from the flipped flag.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView headerView;
        public final RecyclerView tipsView;

        public GroupViewHolder(View view) {
            super(view);
            headerView = view.findViewById(R.id.tvHeader);
            tipsView = view.findViewById(R.id.rvTips);
            tipsView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
    }
}
