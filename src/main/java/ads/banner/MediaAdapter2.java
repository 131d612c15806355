/*
 * Binds a list of media objects to recycler view rows. Each row shows a thumbnail loaded by Glide
 * from a local file path, a title and a formatted duration. Row taps go to the listener with the
 * row position. updateItems replaces the list contents in place and asks for a full redraw.
 */
package ads.banner;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter2 extends RecyclerView.Adapter<MediaAdapter2.MediaViewHolder> {

  public Context context;
  public ArrayList<MediaObject> mediaItems = new ArrayList<>();
  public OnItemClickListener listener;

  /**
   * Clears and refills the same list object instead of swapping it. If the constructor was given a
   * caller's list, that list changes too. Because clear runs before addAll, passing the adapter's
   * own list leaves it empty.
   */
  public void updateItems(ArrayList<MediaObject> newItems) {
    mediaItems.clear();
    mediaItems.addAll(newItems);
    notifyDataSetChanged();
  }

  public MediaAdapter2(Context context, ArrayList<MediaObject> allMedia, OnItemClickListener listener) {
    this.context = context;
    // The given list replaces the initial empty list and is kept by reference.
    this.mediaItems = allMedia;
    this.listener = listener;
  }

  @NonNull
  @Override
  public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.media_item_2, parent, false);
    return new MediaViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
    // The media path is read as a local file, and Glide loads it into the thumbnail view
    // asynchronously.
    Glide.with(context).load(Uri.fromFile(new File(mediaItems.get(position).getMediaPath()))).into(holder.thumbnail);
    holder.title.setText(mediaItems.get(position).getTitle());
    holder.duration.setText(ActivityTransition.formatDuration(mediaItems.get(position).getDuration()));

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // Reports the position captured when the row was bound. Nothing happens when no listener
          // was supplied.
          listener.onItemClick(position);
        }
      }
    });


  }

  @Override
  public int getItemCount() {
    return mediaItems.size();
  }

  public class MediaViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView thumbnail;
    public TextView title;
    public TextView duration;

    public MediaViewHolder(@NonNull View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.item_thumbnail_2);
      title = itemView.findViewById(R.id.item_title_2);
      duration = itemView.findViewById(R.id.item_duration_2);
    }
  }


}
