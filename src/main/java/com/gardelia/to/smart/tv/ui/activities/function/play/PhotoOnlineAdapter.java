/*
 * Renders PhotoOnlineObject entries as a RecyclerView strip of item_photo rows whose images Glide
 * loads from each object's thumb URL. One object at a time carries isSelected: setItems gives it
 * to the first new item and selectItem to a given position, clearing the others and rebinding
 * every row. bind then paints the primary border on the selected row and the accent border
 * elsewhere. Taps only pass the row position to the OnItemClickListener.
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
import com.gardelia.to.smart.tv.models.PhotoOnlineObject;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public class PhotoOnlineAdapter extends RecyclerView.Adapter<PhotoOnlineAdapter.PhotoOnlineViewHolder> {

    public Context context;
    /**
     * Shares the list instance handed to the constructor, so in-place clears and refills in
     * setItems and clearItems also change the caller's list.
     */
    public List<PhotoOnlineObject> items;
    public PhotoOnlineAdapter.OnItemClickListener listener;

    public PhotoOnlineAdapter(Context context, List<PhotoOnlineObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<PhotoOnlineObject> listItems) {
        // An empty or null list is ignored rather than clearing the strip. Only the first new item
        // is marked selected; flags on the rest are cleared.
        if (listItems != null && listItems.size() > 0) {
            // Old entries are removed before the new ones are added, so nothing from the previous
            // strip survives a non-empty update.
            items.clear();
            items.addAll(listItems);
            for (PhotoOnlineObject item : items) item.isSelected = false;
            if (listItems.size() > 0) listItems.get(0).isSelected = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the strip on every call, unlike setItems, which ignores empty input.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoOnlineViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public PhotoOnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PhotoOnlineViewHolder(itemView);
    }

    public class PhotoOnlineViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView imageView;

        public PhotoOnlineViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photoIV);
        }

        /**
         * Each rebind installs a fresh click handler bound to this position. It calls the listener
         * field, so setListener is expected to run before the user can tap.
         */
        public void bind(final PhotoOnlineObject item, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });

            if(items.get(position).isSelected){
                imageView.setBorderColor(context.getResources().getColor(R.color.primary));
            } else{
                imageView.setBorderColor(context.getResources().getColor(R.color.colorAccent));
            }

            // Loads the thumb URL and falls back to bg_btn_general if that load fails.
            Glide.with(context)
                    .load(item.getThumbURL())
                    .error(R.drawable.bg_btn_general)
                    .into(imageView);
        }
    }

    public void setListener(PhotoOnlineAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Valid positions run from 0 to getItemCount()-1, and anything else makes List.get throw
     * IndexOutOfBoundsException. Example: with four items and position 0, items 1 to 3 are
     * cleared, item 0 is flagged, and all four rows are rebound.
     */
    public void selectItem(int position){
        for(PhotoOnlineObject item : items){
            item.isSelected = false;
        }
        items.get(position).isSelected = true;
        notifyDataSetChanged();
    }
}
