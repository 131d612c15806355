/*
 * Shows MediaObject thumbnails in a RecyclerView. onCreateViewHolder inflates the item_media
 * layout. onBindViewHolder loads each item's media path into the rounded image with Glide and
 * reports clicks by position to the listener. The adapter keeps its own list, filled from the
 * constructor argument and replaced by setItems.
 */
package ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.R;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    public ArrayList<MediaObject> items = new ArrayList<>();
    public Context context;
    public OnItemClickListener listener;

    /**
     * Copies the entries into its own list, so later changes to the caller's list are not shown
     * until setItems is called.
     */
    public MediaAdapter(Context context, ArrayList<MediaObject> mediaObjects, OnItemClickListener listener) {
        this.context = context;
        this.items.clear();
        this.items.addAll(mediaObjects);
        this.listener = listener;

    }

    public void setItems(ArrayList<MediaObject> list) {
        items.clear();
        items.addAll(list);
        // Rebinds every visible row, since no finer change information is given.
        notifyDataSetChanged();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView thumbnail;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = (RoundedImageView) itemView.findViewById(com.gardelia.to.smart.tv.R.id.iv_thumbnail);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, final int position) {
        // Shows the placeholder until the image loads, then center-crops it into the thumbnail.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getMediaPath()).placeholder(R.drawable.common_full_open_on_phone).centerCrop().into(holder.thumbnail);
        // The position is the one captured at bind time. The listener is read at click time, and a
        // null listener ignores the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.gardelia.to.smart.tv.R.layout.item_media, parent, false);
        return new MediaViewHolder(view);
    }
}
