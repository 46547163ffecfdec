/*
 * Shows a list of RateChoice options as chips that switch between selected and unselected on tap.
 * Each choice's own selected flag is the only state, so several choices can be selected at once;
 * every tap flips one flag and redraws the whole list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.request.RateChoice;

import java.util.List;

public class RateChoiceAdapter extends RecyclerView.Adapter<RateChoiceAdapter.RateChoiceViewHolder> {

    public Context context;
    public List<RateChoice> rateChoices;

    public RateChoiceAdapter(Context context, List<RateChoice> rateChoices){
        this.context = context;
        this.rateChoices = rateChoices;
    }

    @Override
    public RateChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rate_choice,parent,false);
        return new RateChoiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RateChoiceViewHolder holder, int position) {

        holder.label.setText(rateChoices.get(position).getName());

        // Selected chips get white text on the rate_selected background and unselected ones gray
        // text on rate_unselected; both branches set both values, so a recycled row never keeps
        // its old look.
        if(rateChoices.get(position).getSelected()){
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.rate_selected));
        }else {
            holder.label.setTextColor(context.getResources().getColor(R.color.app_gray));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.rate_unselected));
        }

        // The position captured here is refreshed on each rebind, and every toggle triggers one.
        holder.container.setOnClickListener((v) -> toggleSelection(position,v));
    }

    @Override
    public int getItemCount() {
        return rateChoices.size();
    }

    private void toggleSelection(int position,View v){
        if(rateChoices.get(position).getSelected()){
            rateChoices.get(position).setSelected(false);
        }else {
            rateChoices.get(position).setSelected(true);
        }
        // Redrawing everything is what updates the tapped chip's colors; changing the flag alone
        // does not touch the view.
        notifyDataSetChanged();
    }


    public class RateChoiceViewHolder extends RecyclerView.ViewHolder {

        public LinearLayoutCompat container;
        public AppCompatTextView label;

        public RateChoiceViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.tvContent);
            container = v.findViewById(R.id.llmain);
        }
    }
}
