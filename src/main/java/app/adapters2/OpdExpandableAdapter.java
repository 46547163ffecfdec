/*
 * Backs an ExpandableListView of OPD categories. Each group row shows a category name with a rupee
 * amount, and each child row shows one OPDSubCategories entry's name and amount. groupNames fixes
 * the order and count of groups, amounts is read at the same index, and childItems maps each group
 * name to its children, so all three must stay in step. The list view sizes itself through
 * getGroupCount and getChildrenCount, then asks getGroupView and getChildView for each visible
 * row. Those two methods look their data up through getGroup and getChild, and recycled rows carry
 * their holder in the view tag.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDSubCategories;

import app.core.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public class OpdExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<String> groupNames;
    /**
     * Amount strings run parallel to groupNames, index for index, and each must parse as a double,
     * such as "1500.5"; otherwise getGroupView throws NumberFormatException.
     */
    public List<String> amounts;
    /**
     * Must hold a key for every entry of groupNames, because a name with no key makes get return
     * null and getChildrenCount and getChild then throw NullPointerException.
     */
    public HashMap<String, List<OPDSubCategories>> childItems;

    public OpdExpandableAdapter(Context context, List<String> groupNames, List<String> amounts, HashMap<String, List<OPDSubCategories>> childItems) {
        this.context = context;
        this.groupNames = groupNames;
        this.amounts = amounts;
        this.childItems = childItems;
    }

    @Override
    public int getGroupCount() {
        return this.groupNames.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return this.childItems.get(this.groupNames.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return this.groupNames.get(i);
    }

    @Override
    public Object getChild(int i, int i2) {
        return this.childItems.get(this.groupNames.get(i)).get(i2);
    }

    @Override
    public long getGroupId(int i) {
        // Every group and child reports id 0, and hasStableIds returns false, so the list view
        // cannot use ids to track rows across data changes.
        return 0L;
    }

    @Override
    public long getChildId(int i, int i2) {
        return 0L;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;

        // A new row is inflated and given a fresh holder only when the list offers no recycled
        // view; a recycled view already carries the holder tagged here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_opd_catergory, viewGroup, false);
            holder = new GroupViewHolder();
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // Views are looked up again on every call, recycled or not, so the holder always points at
        // this row's own widgets.
        holder.title = view.findViewById(R.id.tvCategory);
        GroupViewHolder.getTitle(holder).setText((String) getGroup(i));
        holder.amount = view.findViewById(R.id.tvCategoryAmount);
        // The amount string is parsed to a double and formatted with the grouping pattern before
        // the rupee sign is put in front of it.
        GroupViewHolder.getAmount(holder).setText("₹ " + AppUtils.formatDecimal("##,##,###.##", Double.parseDouble(amounts.get(i))));

        // Expanded groups show a minus icon, collapsed ones a plus icon
        if (z)
            GroupViewHolder.getTitle(holder).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.wrapper_minus_green_with_bold_icon), null, null, null);
        else
            GroupViewHolder.getTitle(holder).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.wrapper_add_green_with_bold_icon), null, null, null);
        return view;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_opd_sub_catergory, viewGroup, false);
            holder = new ChildViewHolder();
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        holder.name = view.findViewById(R.id.tvSubCategory);
        holder.amount = view.findViewById(R.id.tvSubCategoryAmount);

        // getChild resolves group i's name, then takes entry i2 from that name's list in
        // childItems.
        OPDSubCategories opdSubCategories = (OPDSubCategories) getChild(i, i2);
        ChildViewHolder.getName(holder).setText(opdSubCategories.getName());
        // This uses the same parsing as the group amount, so a non-numeric getAmount() value
        // throws NumberFormatException.
        ChildViewHolder.getAmount(holder).setText("₹ " + AppUtils.formatDecimal("##,##,###.##", Double.parseDouble(opdSubCategories.getAmount())));
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        // Child rows report as not selectable, so tapping one does not select it.
        return false;
    }

    /**
     * Caches the two TextViews of a group row; getGroupView fills them through getTitle and
     * getAmount.
     */
    public static class GroupViewHolder {
        public TextView title;
        public TextView amount;

        public static TextView getTitle(GroupViewHolder holder) {
            return holder.title;
        }

        public static TextView setTitle(GroupViewHolder holder, TextView title) {
            return holder.title = title;
        }

        public static TextView getAmount(GroupViewHolder holder) {
            return holder.amount;
        }

        public static TextView setAmount(GroupViewHolder holder, TextView amount) {
            return holder.amount = amount;
        }
    }

    public static class ChildViewHolder {
        public TextView name;
        public TextView amount;

        public static TextView getName(ChildViewHolder holder) {
            return holder.name;
        }

        public static TextView setName(ChildViewHolder holder, TextView name) {
            return holder.name = name;
        }

        public static TextView getAmount(ChildViewHolder holder) {
            return holder.amount;
        }

        public static TextView setAmount(ChildViewHolder holder, TextView amount) {
            return holder.amount = amount;
        }
    }
}
