/*
 * Displays expandable contact entries. Each row always shows its header, and shows a body only
 * while the model's expanded flag is set. In toll-free mode the body is just the toll-free number.
 * Otherwise it joins every non-empty labelled field of the entry and of each of its detail items.
 * Tapping the header flips the flag on the model object and calls updateContact, whose
 * notifyItemChanged rebinds that row with the new arrow rotation and visibility. Expansion state
 * lives in the shared list's objects rather than in the views, so it survives recycling.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.GetContactUs;

import java.util.ArrayList;
import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.ContactViewHolder> {

    /**
     * Read on every bind, so changing it affects a row only when that row is next rebound.
     */
    public boolean tollFreeOnly = false;
    public final ArrayList<GetContactUs> contacts;

    public ContactUsAdapter(ArrayList<GetContactUs> contacts, boolean tollFreeOnly) {
        this.tollFreeOnly = tollFreeOnly;
        this.contacts = contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_us, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // The arrow rotation and content visibility below are set in both branches, so a recycled
        // holder never keeps the previous item's expanded look.
        GetContactUs contact = this.contacts.get(position);

        String header = contact.getAddressHeader();

        // Set visibility + arrow rotation
        if (contact.isExpanded()) {
            // 180 degrees flips the arrow relative to the collapsed 0 rotation.
            holder.arrowView.setRotation(180);
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setRotation(0);
            holder.contentView.setVisibility(View.GONE);
        }

        holder.headerView.setText(header);

        if (tollFreeOnly) {
            // Shown without a label, even when empty, in which case the expanded body is blank.
            holder.contentView.setText(contact.getTollFree());
        } else {
            // Each present field adds "Label : value" plus a blank line. For example, a toll-free
            // T and an email E give "Toll Free : T\n\nEmail : E\n\n" before trimming.
            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(contact.getTollFree())) {
                sb.append("Toll Free : ").append(contact.getTollFree()).append("\n\n");
            }
            if (!TextUtils.isEmpty(contact.getPhoneUAN())) {
                sb.append("Phone UAN : ").append(contact.getPhoneUAN()).append("\n\n");
            }
            if (!TextUtils.isEmpty(contact.getInternationUAN())) {
                sb.append("International UAN : ").append(contact.getInternationUAN()).append("\n\n");
            }
            if (!TextUtils.isEmpty(contact.getFaxUAN())) {
                sb.append("Fax : ").append(contact.getFaxUAN()).append("\n\n");
            }
            if (!TextUtils.isEmpty(contact.getOutEmail())) {
                sb.append("Email : ").append(contact.getOutEmail()).append("\n\n");
            }

            // Loop through details
            List<GetContactUs.ContactUsDetails> details = contact.getContactUsDetailsArrayList();
            for (int i = 0; i < details.size(); i++) {
                GetContactUs.ContactUsDetails d = details.get(i);

                if (!TextUtils.isEmpty(d.getAddressContactUs())) {
                    sb.append("Address : ").append(d.getAddressContactUs()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getStateContactUs())) {
                    sb.append("State : ").append(d.getStateContactUs()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getCityContactUs())) {
                    sb.append("City : ").append(d.getCityContactUs()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getContactNoContactUs())) {
                    sb.append("Contact No : ").append(d.getContactNoContactUs()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getInternationNo())) {
                    sb.append("Internation No : ").append(d.getInternationNo()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getFaxNo())) {
                    sb.append("Fax No : ").append(d.getFaxNo()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getPincode())) {
                    sb.append("Pincode : ").append(d.getPincode()).append("\n\n");
                }
                if (!TextUtils.isEmpty(d.getEmail())) {
                    sb.append("Email : ").append(d.getEmail()).append("\n\n");
                }
            }
            // trim removes the final "\n\n"; if no field was present, the body becomes an empty
            // string.
            holder.contentView.setText(sb.toString().trim());
        }

        // Listeners are rebound on every bind, so they capture the contact looked up from the
        // bound position.
        holder.bindClickListener(position);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Updates a specific contact item in the list and notifies the adapter.
     * <p>
     * This method replaces the contact at the given position with a new contact object
     * and refreshes only that single row in the RecyclerView.
     *
     * @param position The index of the contact to be updated.
     * @param contact The new GetContactUs object to replace the existing one.
     */
    public void updateContact(int position, GetContactUs contact) {
        // When called from toggleExpanded, the same object sits at this index already, so the list
        // is unchanged and the notify is what redraws the row.
        contacts.set(position, contact);
        notifyItemChanged(position); // Refresh only this row
    }

    // ViewHolder class
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView contentView;
        public AppCompatTextView headerView;
        public AppCompatImageView iconView;
        public RelativeLayout headerLayout;
        public AppCompatImageView arrowView;
        public LinearLayoutCompat mainLayout;

        public ContactViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.tvContent);
            headerView = view.findViewById(R.id.tvHeader);
            iconView = view.findViewById(R.id.ivIcon);
            headerLayout = view.findViewById(R.id.rlHeader);
            arrowView = view.findViewById(R.id.ivVehicleDetailsArrow);
            mainLayout = view.findViewById(R.id.llMain);
        }

        /**
         * Flips the flag on the shared model object; both branches then push it through
         * updateContact so the row rebinds.
         */
        private void toggleExpanded(GetContactUs contact, int position, View v) {
            if (contact.isExpanded()) {
                contact.setExpanded(false); // Collapse
                updateContact(position, contact);
            } else {
                contact.setExpanded(true); // Expand
                updateContact(position, contact);
            }
        }

        public void bindClickListener(final int position) {
            // Captures the contact and position at bind time, so a click acts on whatever was
            // bound last to this holder.
            final GetContactUs contact = ContactUsAdapter.this.contacts.get(position);
            headerLayout.setOnClickListener(v -> toggleExpanded(contact, position, v));
        }

    }
}
