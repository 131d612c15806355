/*
 * Builds one tab's content from MediaActivity's mediaList. newInstance stores the albums flag in
 * the fragment arguments, onCreateView makes a RecyclerView grid (one column for albums, three for
 * items), and refresh picks the adapter. In album mode the items are grouped by the name of their
 * parent folder, in first-seen order. Otherwise the activity's audioAdapter wins when set, and
 * mediaTypeIndex 0 chooses MediaAdapter over MediaAdapter2, both casting through requestCastAd.
 * refresh can be run again whenever the activity's list changes.
 */
package ads.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.connectsdk.ManagerDataPlay;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.gardelia.to.smart.tv.ui.activities.function.media.DetailMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.function.media.MediaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One tab of MediaActivity over its mediaList: a grid of every item (a tap casts it through
 * requestCastAd; for audio, the activity's song list), or the albums (folders) with their size (a
 * tap opens the album in DetailMediaActivity).
 */
public class MediaTabFragment extends Fragment {
    /**
     * Null until onCreateView runs; refresh returns early while it is null.
     */
    public RecyclerView recyclerView;

    public static MediaTabFragment newInstance(boolean albums) {
        MediaTabFragment fragment = new MediaTabFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than in a field, so a fragment the system recreates from
        // its saved state still knows its mode.
        args.putBoolean("albums", albums);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isAlbums() {
        // Without arguments the tab falls back to the plain item grid.
        return getArguments() != null && getArguments().getBoolean("albums");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), isAlbums() ? 1 : 3));
        // Filling the list here covers a list that was loaded before this view existed.
        refresh();
        return recyclerView;
    }

    public void refresh() {
        // Does nothing before the view is created or when the host is not a MediaActivity.
        if (recyclerView == null || !(getActivity() instanceof MediaActivity)) return;
        MediaActivity activity = (MediaActivity) getActivity();
        // A null list is treated as empty, which gives an empty adapter rather than a crash.
        ArrayList<MediaObject> items = activity.mediaList != null ? activity.mediaList : new ArrayList<>();
        if (isAlbums()) {
            // LinkedHashMap keeps the albums in the order their first item appears in the list.
            LinkedHashMap<String, ArrayList<MediaObject>> albums = new LinkedHashMap<>();
            for (MediaObject item : items) {
                // The group key is only the folder's name, so /a/Camera/x.jpg and /b/Camera/y.jpg
                // land in the same "Camera" album. A path without a parent goes under "".
                File folder = new File(item.getMediaPath()).getParentFile();
                String name = folder != null ? folder.getName() : "";
                if (!albums.containsKey(name)) albums.put(name, new ArrayList<>());
                albums.get(name).add(item);
            }
            // Keys and values are copied into two parallel lists, so position i of names matches
            // position i of albums.
            recyclerView.setAdapter(new AlbumAdapter(activity, new ArrayList<>(albums.keySet()), new ArrayList<>(albums.values())));
        } else if (activity.audioAdapter != null) {
            // The audio adapter takes precedence over mediaTypeIndex for the all-items tab.
            recyclerView.setAdapter(activity.audioAdapter);
        } else if (activity.mediaTypeIndex == 0) {
            recyclerView.setAdapter(new MediaAdapter(activity, items, activity::requestCastAd));
        } else {
            recyclerView.setAdapter(new MediaAdapter2(activity, items, activity::requestCastAd));
        }
    }

    /** Album rows: cover, name and item count. */
    public static class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
        public MediaActivity activity;
        public ArrayList<String> names;
        public ArrayList<ArrayList<MediaObject>> albums;

        public AlbumAdapter(MediaActivity activity, ArrayList<String> names, ArrayList<ArrayList<MediaObject>> albums) {
            this.activity = activity;
            this.names = names;
            this.albums = albums;
        }

        @NonNull
        @Override
        public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlbumHolder(LayoutInflater.from(activity).inflate(R.layout.media_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
            ArrayList<MediaObject> album = albums.get(position);
            // The cover is the album's first item. Every album has at least one item, because a
            // group is only created when an item is added to it.
            Glide.with(activity).load(new File(album.get(0).getMediaPath())).into(holder.cover);
            holder.name.setText(names.get(position));
            holder.count.setText(String.valueOf(album.size()));
            holder.itemView.setOnClickListener(v -> {
                // The tapped album becomes the shared play list before DetailMediaActivity starts,
                // and the media type goes along as the "TYPE" extra.
                ManagerDataPlay.getInstance().setListMedia(album);
                activity.startActivity(new Intent(activity, DetailMediaActivity.class).putExtra("TYPE", activity.mediaTypeIndex));
                ActivityTransition.applyOpenTransition(activity);
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from names, which has the same size as albums.
            return names.size();
        }

        public static class AlbumHolder extends RecyclerView.ViewHolder {
            public ImageView cover;
            public TextView name;
            public TextView count;

            public AlbumHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.item_thumbnail_2);
                name = itemView.findViewById(R.id.item_title_2);
                // The item count is shown in the view that has the duration id.
                count = itemView.findViewById(R.id.item_duration_2);
            }
        }
    }
}
