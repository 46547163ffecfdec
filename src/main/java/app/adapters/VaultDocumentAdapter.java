/*
 * Lists the documents of one vault category with a thumbnail, name and description, and offers
 * three actions on a row. Tapping the image opens a full-screen swipeable viewer that starts at
 * that document. Tapping the row opens the edit screen for it, and removeDocument deletes it
 * through the hosting activity. The context captured on attach drives image loading, navigation
 * and the viewer dialog, so none of these work before the adapter is attached.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActAddEvault;
import com.drataro.activity.activities.ActVaultCategoryWiseDocument;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.activity.roomdb.entity.VaultDocument;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.util.AppLogger;

import java.io.File;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class VaultDocumentAdapter extends RecyclerView.Adapter<VaultDocumentAdapter.VaultDocumentViewHolder> {

    public final static String TAG = "c3";
    public final ArrayList<VaultDocument> documents;
    /**
     * Sent as the vaultCategory extra with every edit request.
     */
    public final VaultCategory category;
    public Context context;

    public VaultDocumentAdapter(ArrayList<VaultDocument> documents, VaultCategory category) {
        this.documents = documents;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(VaultDocumentViewHolder holder, int position) {
        AppLogger.info(TAG, "onBindViewHolder");
        VaultDocument doc = documents.get(position);
        // The stored image string is treated as a URI, and only its path is used to load the file.
        Uri imgUri = Uri.parse(doc.getDocumentImage());
        AppLogger.error("path", "" + imgUri.getPath());
        try {
            // Glide loads the file asynchronously with a placeholder and caches both the source
            // and the transformed images on disk. The setImageURI call that follows also sets the
            // image directly from the URI. Any failure is logged, and the row's other fields are
            // still bound.
            Glide.with(context).load(new File(imgUri.getPath()))
                    .placeholder(R.drawable.banner_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.documentImageView);
            holder.documentImageView.setImageURI(imgUri);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
        // The holder's current adapter position becomes the start page of the full-screen pager.
        holder.documentImageView.setOnClickListener(v -> onImageClicked(holder.getAdapterPosition(), v));
        holder.documentNameText.setText(doc.getDocumentName());
        holder.documentDescText.setText(doc.getDocumentDescription());
        // The document is captured at bind time, so editing opens the object this row was last
        // bound to.
        holder.rootLayout.setOnClickListener(v -> onEditClicked(doc, v));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public VaultDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vault_document, parent, false);
        return new VaultDocumentViewHolder(row);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv_) {
        super.onAttachedToRecyclerView(rv_);
        context = rv_.getContext();
    }

    private void onImageClicked(int position, View view) {
        showImageDialog(position);
    }

    public void removeDocument(int position) {
        ((ActVaultCategoryWiseDocument) context).deleteDocument(documents.get(position));
        documents.remove(position);
        notifyItemRemoved(position);
    }

    private void onEditClicked(VaultDocument doc, View view) {
        Intent intent = new Intent(context, ActAddEvault.class);
        intent.putExtra("vaultCategory", category);
        intent.putExtra("vaultDOC", doc);
        intent.putExtra("isEdit", true);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    public final void showImageDialog(int position) {
        // Every document is converted in list order, so page indexes match adapter positions; for
        // example, tapping the third row opens the pager on page 2.
        ArrayList<MotorClaimImage> images = new ArrayList<>();
        ViewPager viewPager;
        CircleIndicator indicator;
        for (VaultDocument doc : documents) {
            String imgUri = doc.getDocumentImage();
            // The URI is the only per-document value; the other three arguments are the same for
            // every image.
            images.add(new MotorClaimImage("", Uri.parse(imgUri), 0d, 0d));
        }
        AppCompatDialog dialog = AlertDialogManager.createFullScreenAnimatedDialog(context, R.layout.custom_dialog_full_image);
        viewPager = dialog.findViewById(R.id.viewPager);
        viewPager.setAdapter(new FullImagePagerAdapter(images, context));
        indicator = dialog.findViewById(R.id.indicator);
        // The indicator is attached after the pager has its adapter, since it builds its dots from
        // the pager's pages.
        indicator.setViewPager(viewPager);
        // The pager jumps to the tapped position before the dialog is shown, so the dialog opens
        // already on that image.
        viewPager.setCurrentItem(position);
        dialog.show();
    }

    public class VaultDocumentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView documentNameText, documentDescText;
        public AppCompatImageView documentImageView, deleteButton;
        public RelativeLayout rootLayout;

        public VaultDocumentViewHolder(View view) {
            super(view);
            documentNameText = view.findViewById(R.id.tvDocumentName);
            documentDescText = view.findViewById(R.id.tvDocumentDes);
            documentImageView = view.findViewById(R.id.ivDocument);
            rootLayout = view.findViewById(R.id.rlMain);
            deleteButton = view.findViewById(R.id.ivDelete);
        }
    }
}
