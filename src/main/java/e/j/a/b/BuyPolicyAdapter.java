/*
 * Shows the products a policy can be bought for as one-line rows, using the platform's
 * simple_list_item_1 layout. It passes the tapped row's position to an ItemClickListener, and the
 * caller resolves that position against its own list.
 */
package e.j.a.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.model.BuyPolicy;

import java.util.ArrayList;

import app.listeners.ItemClickListener;

/**
 * The products a policy can be bought for, one row of text each; a tap goes to the listener with
 * the product's position.
 */
public class BuyPolicyAdapter extends RecyclerView.Adapter<BuyPolicyAdapter.ProductHolder> {

    private final Context context;
    /**
     * The list is held as given, so changes the caller makes appear only after it notifies this
     * adapter.
     */
    private final ArrayList<BuyPolicy> products;
    private final ItemClickListener listener;

    public BuyPolicyAdapter(Context context, ArrayList<BuyPolicy> products, ItemClickListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        holder.text.setText(products.get(position).getText());
        // getAdapterPosition is read at tap time rather than using the bound position, so a row
        // that has moved since binding reports where it is now.
        holder.itemView.setOnClickListener(view -> listener.onItemClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ProductHolder(View view) {
            super(view);
            // text1 is the single TextView inside simple_list_item_1.
            text = view.findViewById(android.R.id.text1);
        }
    }
}
