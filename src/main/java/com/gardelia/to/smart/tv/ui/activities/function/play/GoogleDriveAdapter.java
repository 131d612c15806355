/*
 * Supplies a RecyclerView with thumbnail rows for GoogleDriveItem entries, each inflated from
 * item_photo and filled by Glide from the item's thumbnail link. Selection is kept in each item's
 * isSelected flag. setItems and selectItem leave one item flagged and rebind every row, and bind
 * gives that row the primary border and the rest the accent border. A tap only reports its
 * position to the OnItemClickListener, so the caller moves the highlight through selectItem.
 */
package com.gardelia.to.smart.tv.ui.activities.function.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.driver.GoogleDriveItem;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public class GoogleDriveAdapter extends RecyclerView.Adapter<GoogleDriveAdapter.GoogleDriveViewHolder> {
    public Context context;
    /**
     * Holds the list passed to the constructor rather than a copy, so setItems and clearItems
     * empty and refill the caller's own list in place.
     */
    public List<GoogleDriveItem> items;
    public OnItemClickListener listener;

    public GoogleDriveAdapter(Context context, List<GoogleDriveItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<GoogleDriveItem> listItems) {
        // Nothing changes when listItems is null or empty. Index 0 of the new list is flagged
        // selected; any earlier flags on the other items are cleared.
        if (listItems != null && listItems.size() > 0) {
            // Clearing before appending leaves the list holding exactly the new items, in their
            // given order.
            items.clear();
            items.addAll(listItems);
            for (GoogleDriveItem item : items) item.isSelected = false;
            if (listItems.size() > 0) listItems.get(0).isSelected = true;
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GoogleDriveViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public GoogleDriveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new GoogleDriveViewHolder(itemView);
    }


    public class GoogleDriveViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;

        public GoogleDriveViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photoIV);
        }

        /**
         * Runs on each rebind and replaces the click listener with one that carries this position.
         * setListener must have been called before any row can be tapped.
         */
        public void bind(final GoogleDriveItem item, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });

            if (items.get(position).isSelected) {
                imageView.setBorderColor(context.getResources().getColor(R.color.primary));
            } else {
                imageView.setBorderColor(context.getResources().getColor(R.color.colorAccent));
            }

            // If the thumbnail link fails to load, Glide shows bg_btn_general instead.
            Glide.with(context)
                    .load(item.getThumbnailLink())
                    .error(R.drawable.bg_btn_general)
                    .into(imageView);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * position must lie in 0..getItemCount()-1, or List.get throws IndexOutOfBoundsException.
     * Example: with three items and position 2, items 0 and 1 end unflagged and item 2 flagged,
     * and the full refresh redraws all three borders.
     */
    public void selectItem(int position) {
        for (GoogleDriveItem item : items) {
            item.isSelected = false;
        }
        items.get(position).isSelected = true;
        notifyDataSetChanged();
    }
}
