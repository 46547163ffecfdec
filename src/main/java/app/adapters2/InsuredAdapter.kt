/*
 * Shows policyholders as rows with an avatar and a first name, and reports taps to the
 * ItemClickListener by row position. PolicyholderViewHolder finds its views once. onBindViewHolder
 * loads the picture with Glide, sets the name and attaches the click handler. The list is nullable
 * but is dereferenced with !!, so it must be non-null before the RecyclerView asks for the count
 * or binds a row; otherwise a NullPointerException is thrown.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail

internal class InsuredAdapter(private var context: Context, private var items: ArrayList<Policyholderdetail>?, private var listener: ItemClickListener) : RecyclerView.Adapter<InsuredAdapter.PolicyholderViewHolder>() {

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyholderViewHolder {

        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.user_bottomsheet_item, parent, false)

        return PolicyholderViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: PolicyholderViewHolder, position: Int) {
        // Glide is called only when profilepicture is not the empty string; otherwise this method
        // does not touch the image view.
        if (items!![position].profilepicture != "") {
            com.bumptech.glide.Glide.with(context).load(items!![position].profilepicture).into(holder.avatarView)
        }

        holder.container.setOnClickListener { notifyItemSelected(position, it) }

        holder.titleView.text = items!![position].firstName
    }

    /**
     * Only the position reaches the listener; the view argument goes no further.
     */
    private fun notifyItemSelected(position: Int, view: View) {
        listener.onItemClicked(position)
    }

    class PolicyholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatarView: AppCompatImageView = view.findViewById(ViewIds.ivUser)
        var titleView: AppCompatTextView = view.findViewById(ViewIds.txtUserName)
        var container: LinearLayoutCompat = view.findViewById(ViewIds.llUser)
    }
}
