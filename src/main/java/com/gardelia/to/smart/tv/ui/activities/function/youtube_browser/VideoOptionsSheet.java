/*
 * Shows a list of video choices in a bottom sheet and reports the picked row's position to an
 * OptionSelectListener. Callers share one instance through getInstance, and onDestroy clears it so
 * the next request builds a fresh sheet. setItems stores a copy of the list and passes it to the
 * adapter, which onCreateView builds through bindViews. The second header button shows or hides a
 * hint text.
 */
package com.gardelia.to.smart.tv.ui.activities.function.youtube_browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.VideoItem;
import ads.banner.VideoOptionsAdapter;

import com.gardelia.to.smart.tv.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class VideoOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener, VideoOptionsAdapter.Listener {
    public RecyclerView optionsList;
    public VideoOptionsAdapter adapter;
    public ImageView dismissButton, toggleButton;
    public ArrayList<VideoItem> items;
    public static VideoOptionsSheet instance;
    /**
     * Mirrors the visibility onClick last gave hintText; it starts false, so the first toggle
     * shows the hint.
     */
    public Boolean hintVisible = false;
    public TextView hintText;
    public OptionSelectListener listener;

    public interface OptionSelectListener {
        void onItemSelected(int position);
    }
    /**
     * Starts with an empty list so bindViews can hand the adapter a non-null list even if setItems
     * never ran.
     */
    public VideoOptionsSheet() {
        items = new ArrayList<>();
    }

    /**
     * Every caller shares this one instance. It is created lazily and reset when the sheet is
     * destroyed.
     */
    public static VideoOptionsSheet getInstance() {
        if(instance == null) {
            instance = new VideoOptionsSheet();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View contentView = inflater.inflate(R.layout.sheet_video_options, container, false);
        bindViews(contentView);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, or it has no effect on
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a destroyed older sheet from clearing a newer shared instance.
        if (instance == this) {
            instance = null;
        }
    }

    public final void bindViews(View view) {
        dismissButton = view.findViewById(R.id.btnDismiss);
        toggleButton = view.findViewById(R.id.btnGroupToggle);
        optionsList = view.findViewById(R.id.youtubeListVideo);
        hintText = view.findViewById(R.id.tvHintChooseQuality);
        // The adapter is built from whatever the items field holds at bind time, so items stored
        // by an earlier setItems call show up once the view exists.
        adapter = new VideoOptionsAdapter(getActivity(), items, this);
        optionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        optionsList.setAdapter(adapter);
        dismissButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Copies into a fresh list, so later clear/add on the caller's list does not change the
     * sheet's list. Before onCreateView the adapter is null; the exception is caught, but items
     * are already stored and bindViews uses them. A null argument leaves items empty.
     */
    public void setItems(ArrayList<VideoItem> updatedItems) {
        try {
            items = new ArrayList<>();
            items.addAll(updatedItems);
            adapter.updateItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int itemIndex) {
        OptionSelectListener listener = VideoOptionsSheet.this.listener;
        if (listener != null) {
            listener.onItemSelected(itemIndex);
        }
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnDismiss:
                dismiss();
                break;
            case R.id.btnGroupToggle:
                // Flips between VISIBLE and GONE on each tap, keeping hintVisible in step.
                if(!hintVisible) {
                    hintText.setVisibility(View.VISIBLE);
                    hintVisible = true;
                } else {
                    hintText.setVisibility(View.GONE);
                    hintVisible = false;
                }

                break;
        }
    }
}
