/*
 * Lists hospitals that offer an ambulance service in a RecyclerView. The adapter keeps its own
 * list, which setAmbulances refills in place and then redraws in full. onBindViewHolder fills each
 * row's three text views and makes a tap on the row dial that row's contact number through
 * AppUtils.dialNumber. The constructor also goes through setAmbulances, so the adapter holds its
 * own copy of the caller's elements rather than the caller's list.
 */
package e.j.a.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.Ambulance;

import app.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hospitals with an ambulance service, one row each with the hospital, its address and city
 * and its contact number; a tap on a row dials the number. setAmbulances shows another list, as the
 * search does.
 */
public class AmbulanceAdapter extends RecyclerView.Adapter<AmbulanceAdapter.AmbulanceViewHolder> {

    public final Context context;
    /**
     * The adapter's own list. It is final, so row positions always index this one object, which
     * setAmbulances refills rather than replaces.
     */
    public final List<Ambulance> ambulances = new ArrayList<>();

    public AmbulanceAdapter(Context context, List<Ambulance> ambulances) {
        this.context = context;
        setAmbulances(ambulances);
    }

    /**
     * Clearing and then calling addAll means later changes to the caller's list do not reach the
     * rows. notifyDataSetChanged redraws every row, since no finer change is worked out.
     */
    public void setAmbulances(List<Ambulance> list) {
        ambulances.clear();
        ambulances.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AmbulanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmbulanceViewHolder(LayoutInflater.from(context).inflate(R.layout.row_ambulance, parent, false));
    }

    @Override
    public void onBindViewHolder(AmbulanceViewHolder holder, int position) {
        Ambulance ambulance = ambulances.get(position);
        holder.nameView.setText(ambulance.getHospitalNameAmbulance());
        // Address and city are joined with a comma and a space, so "MG Road" and "Pune" show as
        // "MG Road, Pune".
        holder.addressView.setText(ambulance.getAddressAmbulance() + ", " + ambulance.getCityAmbulance());
        holder.contactView.setText(ambulance.getContactNoAmbulance());
        // The click listener is set again on each bind, so a recycled row dials the number of the
        // hospital it now shows, not one it showed before.
        holder.itemView.setOnClickListener(v -> AppUtils.dialNumber(context, ambulance.getContactNoAmbulance()));
    }

    @Override
    public int getItemCount() {
        return ambulances.size();
    }

    public static class AmbulanceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView, addressView, contactView;

        public AmbulanceViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvHospitalName);
            addressView = view.findViewById(R.id.tvAddress);
            contactView = view.findViewById(R.id.tvContactNo);
        }
    }
}
