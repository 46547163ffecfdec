package app.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.CoverageDetails;

import app.listeners.ItemClickListener;
import app.core.util.AppUtils;

import java.util.ArrayList;

/**
 * Coverage rows. A row with an empty value whose key contains "click here" turns that phrase into
 * a link to listener.
 */
public class CoverageDetailsAdapter extends RecyclerView.Adapter<CoverageDetailsAdapter.CoverageViewHolder> {

    public final ArrayList<CoverageDetails> coverages;
    public final Context context;
    public final ItemClickListener listener;

    // Constructor to initialize adapter with context, coverage list, and click listener
    public CoverageDetailsAdapter(Context context, ArrayList<CoverageDetails> coverages, final ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.coverages = coverages;
    }

    @Override
    public CoverageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for each item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cov_detail, parent, false);
        return new CoverageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoverageViewHolder holder, int position) {
        // getValue() and getKey_Name() must not be null, because isEmpty and contains are called
        // on them.
        CoverageDetails coverage = coverages.get(position);

        // Check if value is empty
        if (coverage.getValue().isEmpty()) {
            // If key name contains "click here", linkify it
            if (coverage.getKey_Name().contains("click here")) {
                // contains() is case-sensitive, and only the first occurrence becomes a link.
                int start = coverage.getKey_Name().indexOf("click here");
                linkifyClickHere(coverage.getKey_Name(), start, holder.keyNameView);

                // Numeric values are shown as rupee amounts, and all other values are shown as
                // given.
                if (AppUtils.isNumeric(coverage.getValue())) {
                    holder.valueView.setText(AppUtils.formatRupees(coverage.getValue()));
                } else {
                    holder.valueView.setText(coverage.getValue());
                }
            } else {
                // If no link, just show key and value normally
                if (AppUtils.isNumeric(coverage.getValue())) {
                    holder.valueView.setText(AppUtils.formatRupees(coverage.getValue()));
                } else {
                    holder.valueView.setText(coverage.getValue());
                }

                holder.keyNameView.setText(coverage.getKey_Name());
            }
        } else {
            // If value is not empty, show key and value
            if (AppUtils.isNumeric(coverage.getValue())) {
                holder.valueView.setText(AppUtils.formatRupees(coverage.getValue()));
            } else {
                holder.valueView.setText(coverage.getValue());
            }

            holder.keyNameView.setText(coverage.getKey_Name());
        }
    }

    @Override
    public int getItemCount() {
        return coverages.size();
    }

    /**
     * Creates a clickable "click here" span inside a TextView.
     * Clicking it triggers a callback with position 0.
     */
    public final void linkifyClickHere(String text, int start, AppCompatTextView tv) {
        SpannableString spannableString = new SpannableString(text);
        // The span reports position 0 for every row, so the listener can't tell which coverage was
        // tapped.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onItemClicked(0); // Handle click action
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // context must not be null, because the link colour is resolved from it each time
                // the span is drawn.
                ds.setColor(ContextCompat.getColor(context, R.color.blue_hyper)); // Set link color
            }
        }, start, start + 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // "click here" length = 10

        tv.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance()); // Enable link behavior
    }

    // ViewHolder class to hold references to item views
    public class CoverageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView valueView, keyNameView;

        public CoverageViewHolder(View view) {
            super(view);
            valueView = view.findViewById(R.id.tvCoverageName);
            keyNameView = view.findViewById(R.id.txtKeyCoverage);
        }
    }
}
