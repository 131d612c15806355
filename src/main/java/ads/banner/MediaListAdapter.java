/*
 * RecyclerView adapter that shows one row per MediaObject with a thumbnail, a title and a
 * highlight for the row at selectedPosition. onCreateViewHolder inflates item_media into a
 * MediaViewHolder, and onBindViewHolder passes the item at the position to bind. Taps on the row
 * and on its action icon are forwarded to the OnItemActionListener set through setListener.
 */
package ads.banner;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaObject;

import java.io.File;
import java.util.ArrayList;

public class MediaListAdapter extends BaseMediaAdapter {
    public ArrayList<MediaObject> items = new ArrayList<>();

    public OnItemActionListener listener;
    public Context context ;
    /**
     * -1, or any negative value, means no row is highlighted.
     */
    public int selectedPosition = -1;

    public MediaListAdapter(Context context, ArrayList<MediaObject> items, int selectedPosition) {
        super(context,items);
        // Holds the caller's list object itself, so items and the list the caller keeps are the
        // same instance.
        this.items = items;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);

        // The cast holds because onCreateViewHolder only creates MediaViewHolder instances.
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        final MediaObject media = items.get(position);
        mediaViewHolder.bind(media,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_media,parent,false);
        return new MediaViewHolder(view,viewType);
    }

    public final class MediaViewHolder extends BaseViewHolder {
        public TextView titleView;
        public ImageView thumbView;
        public ImageView actionView;
        public RelativeLayout highlightLayout;

        public MediaViewHolder(View itemView, int viewType) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.media_title);
            thumbView = (ImageView) itemView.findViewById(R.id.thumbView);
            actionView = (ImageView) itemView.findViewById(R.id.action_view);
           highlightLayout = (RelativeLayout) itemView.findViewById(R.id.bg_selected);

        }

        public void bind(final MediaObject media, final int position) {

            // The thumbnail is loaded through Glide from the local file at getMediaPath.
            Uri uri = Uri.fromFile(new File(media.getMediaPath()));

            Glide.with(context).load(uri).into(thumbView);

            titleView.setText(media.getTitle());

            // Both branches set a background because recycled views keep the previous row's state;
            // without the else branch a stale highlight would remain.
            if(selectedPosition >=0 && selectedPosition == position) {

                highlightLayout.setBackground(context.getDrawable(R.drawable.bg_btn_disconnect_state));

            }else {

                highlightLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            // The handlers capture the position given to bind. listener must be set before any
            // tap, as it is called without a null check.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onActionClick(media,position);

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(media,position);
                }
            });
        }
    }

    public interface OnItemActionListener {
        void onItemClick(MediaObject object, int position);

        void onActionClick(MediaObject object, int position);
    }

    public void setListener (OnItemActionListener listener) {
        this.listener = listener;
    }
}
