/*
 * Shows drive entries in a RecyclerView, one inflated row per entry, and passes a tapped row to a
 * listener together with the whole current list. The adapter keeps the list it was built with by
 * reference. setItems refills that same list in place and then redraws every row. Each view holder
 * fills in the name, size, icon or thumbnail when it is bound. The listener set with setListener
 * is read when a row is clicked, not when it is bound.
 */
package com.gardelia.to.smart.tv.ui.activities.driver;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.ActivityTransition;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;

import java.util.List;

public class DriverFileAdapter extends RecyclerView.Adapter<DriverFileAdapter.FileViewHolder> {

    /**
     * This is the same list object the constructor received, and setItems changes its contents
     * instead of replacing it.
     */
    private List<GoogleDriveItem> items;
    private OnFileClickListener listener;

    public DriverFileAdapter(List<GoogleDriveItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        GoogleDriveItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_driver_layout, parent, false);
        return new FileViewHolder(view);
    }
    /**
     * Clears the held list, copies the new entries into it, then asks for a full rebind because no
     * per-row change is tracked.
     */
    public void setItems(List<GoogleDriveItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public class FileViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivIcon, ivThumbnail;
        private TextView tvFileName, tvSize;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvSize = itemView.findViewById(R.id.tvSize);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            tvFileName = itemView.findViewById(R.id.tvFileName);
        }
        public void bind(GoogleDriveItem item){
            tvFileName.setText(item.getName());
            // Cleared first because holders are reused, so a size left from an earlier row must
            // not stay on a non-image row or on an image with no size.
            tvSize.setText("");
            if(item.isImage()){
                ivThumbnail.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.GONE);
                if(item.getSize() != null){
                    tvSize.setText(ActivityTransition.formatFileSize(item.getSize()));
                }
            }else {
                ivThumbnail.setVisibility(View.GONE);
                ivIcon.setVisibility(View.VISIBLE);
            }
            // The thumbnail link is loaded for every row, with the placeholder shown while it
            // loads; on non-image rows the target view is hidden.
            Glide.with(itemView.getContext())
                    .load(item.getThumbnailLink())
                    .centerCrop()
                    .placeholder(R.drawable.ic_unknown)
                    .into(ivThumbnail);

            // The click captures the item bound here and hands the listener the adapter's list as
            // it is when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFileClick(item, items);
                }
            });
        }
    }
    public void setListener(OnFileClickListener listener) {
        this.listener = listener;
    }
    public interface OnFileClickListener {
        void onFileClick(GoogleDriveItem item, List<GoogleDriveItem> items);
    }

}
