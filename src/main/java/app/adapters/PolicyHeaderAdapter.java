/*
 * Shows collapsible sections, each a header row above a nested list that uses
 * PolicyKeyValueAdapter to render that section's key/value pairs. A section's expanded flag sets
 * the arrow to 270 degrees with the nested list visible, or to 90 degrees with the list gone.
 * Tapping the header flips the flag and calls updateHeader, whose notifyItemChanged rebinds only
 * that row. Each holder's nested list gets its layout manager once, while a fresh child adapter is
 * attached on every bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.PolicyDetailsHeader;

import java.util.ArrayList;

public class PolicyHeaderAdapter extends RecyclerView.Adapter<PolicyHeaderAdapter.HeaderViewHolder> {

    /**
     * Used to build each nested list's LinearLayoutManager.
     */
    public final Context context;
    public final ArrayList<PolicyDetailsHeader> headers;

    public PolicyHeaderAdapter(Context context, ArrayList<PolicyDetailsHeader> headers) {
        this.context = context;
        this.headers = headers;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_policy_details_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        PolicyDetailsHeader header = headers.get(position);
        String headerText = header.getHeader();

        if (header.isExpanded()) {
            holder.arrowView.setRotation(270);
            holder.keyValueList.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setRotation(90);
            holder.keyValueList.setVisibility(View.GONE);
        }

        // A new adapter on each bind makes a recycled holder show the current section's pairs
        // instead of those of the section it held before.
        PolicyKeyValueAdapter keyValueAdapter = new PolicyKeyValueAdapter(header.getPolicyDetailsKeyValueArrayList());
        holder.keyValueList.setAdapter(keyValueAdapter);
        holder.headerView.setText(headerText);

        holder.bindClickListener(position);
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }

    // Update specific header at position
    public void updateHeader(int position, PolicyDetailsHeader header) {
        headers.set(position, header);
        notifyItemChanged(position);
    }

    // ViewHolder Class
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView headerView;
        public AppCompatImageView iconView, arrowView;
        public RelativeLayout headerLayout;
        public RecyclerView keyValueList;
        public LinearLayoutCompat mainLayout;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = view.findViewById(R.id.tvHeader);
            iconView = view.findViewById(R.id.ivIcon);
            headerLayout = view.findViewById(R.id.rlHeader);
            arrowView = view.findViewById(R.id.ivVehicleDetailsArrow);
            mainLayout = view.findViewById(R.id.llMain);

            keyValueList = view.findViewById(R.id.rvPolicyDetailsKeyValue);
            // Set once per holder because the nested RecyclerView lives as long as the holder.
            // Disabling nested scrolling leaves scrolling to the outer list.
            keyValueList.setLayoutManager(new LinearLayoutManager(PolicyHeaderAdapter.this.context));
            keyValueList.setNestedScrollingEnabled(false);
            keyValueList.setHasFixedSize(true);
        }

        private void toggleExpanded(PolicyDetailsHeader header, int position, View v) {
            if (header.isExpanded()) {
                header.setExpanded(false); // Collapse
            } else {
                header.setExpanded(true); // Expand
            }
            // One update after either branch; notifyItemChanged re-enters onBindViewHolder, which
            // applies the new rotation and visibility.
            updateHeader(position, header); // Update adapter only for this item
        }

        public void bindClickListener(final int position) {
            // The header and position are captured when bound; the click toggles that same model
            // object.
            final PolicyDetailsHeader header = PolicyHeaderAdapter.this.headers.get(position);
            headerLayout.setOnClickListener(v -> toggleExpanded(header, position, v));
        }
    }
}
