/*
 * Shows the drawer menu rows in a RecyclerView; each row has a header and a sub-menu container
 * that is filled during binding. The open or closed state is kept in the MENU item itself.
 * Toggling that state and calling notifyItemChanged makes onBindViewHolder rebuild the row with
 * the sub-menu shown or hidden. select passes the chosen title to the hosting activity, which has
 * to be an ActHomeCorporate or an ActHome.
 */
package com.drataro.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActHome;
import com.drataro.activity.activities.ActHomeCorporate;
import com.drataro.activity.model.MENU;

import java.util.ArrayList;

/**
 * The home screens' drawer menu: a tap on an entry with sub-entries opens or closes them; a tap on
 * a sub-entry, or on an entry without any, hands its title to the home screen's menu switch.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public final Context context;
    public final ArrayList<MENU> items;

    public MenuAdapter(Context context, ArrayList<MENU> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.row_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        MENU item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getMenuName());
        // A recycled holder still holds the sub-entries of the row it showed last. Clearing it
        // first stops entries from piling up or carrying over between rows.
        holder.subMenu.removeAllViews();
        holder.subMenu.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        // The sub-entries are built whether or not the row is open, and visibility alone hides
        // them.
        for (String title : item.getSubMenuArrayList()) {
            TextView entry = (TextView) LayoutInflater.from(context).inflate(R.layout.row_sub_menu, holder.subMenu, false);
            entry.setText(title);
            entry.setOnClickListener(view -> select(title));
            holder.subMenu.addView(entry);
        }
        holder.header.setOnClickListener(view -> {
            // A row that has sub-entries only opens or closes; its own title is never passed to
            // select.
            if (item.isHasSubMenu()) {
                item.setExpand(!item.isExpand());
                // Uses the holder's current adapter position rather than the captured position,
                // because the captured one can be stale after items move.
                notifyItemChanged(holder.getAdapterPosition());
            } else {
                select(item.getMenuName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void select(String title) {
        // Any context that is not an ActHomeCorporate is cast to ActHome. Using this adapter from
        // another activity therefore throws ClassCastException on the first tap.
        if (context instanceof ActHomeCorporate) {
            ((ActHomeCorporate) context).openMenuItem(title);
        } else {
            ((ActHome) context).onMenuTitleSelected(title);
        }
    }

    /**
     * Looks up the four row views once for each inflated row, so binding needs no findViewById
     * calls.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final View header;
        public final ImageView icon;
        public final TextView name;
        public final LinearLayout subMenu;

        public MenuViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.llMenuHeader);
            icon = view.findViewById(R.id.ivMenuIcon);
            name = view.findViewById(R.id.tvMenuName);
            subMenu = view.findViewById(R.id.llSubMenu);
        }
    }
}
