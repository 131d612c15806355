/*
 * Hosts the drive file list inside DriverFileActivity. initViews builds a vertical list with an
 * empty adapter, updateFiles fills it later, and taps are passed up to the activity's onItemClick.
 * The activity reference comes from the cast in onAttach, so this fragment can only be attached to
 * a DriverFileActivity; any other host makes that cast fail.
 */
package com.gardelia.to.smart.tv.ui.activities.driver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.common.BaseFragment;

import com.gardelia.to.smart.tv.R;

import java.util.ArrayList;
import java.util.List;

public class DriverFileFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private DriverFileAdapter adapter;
    private DriverFileActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.frm_driver_file;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.rvFile);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty, and this fresh ArrayList is the one setItems later refills.
        adapter = new DriverFileAdapter(new ArrayList<>());
        adapter.setListener(new DriverFileAdapter.OnFileClickListener() {
            @Override
            public void onFileClick(GoogleDriveItem item, List<GoogleDriveItem> items) {
                // Skips the forward if no activity reference is held when the click arrives.
                if (activity != null) {
                    activity.onItemClick(item, items);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void updateFiles(List<GoogleDriveItem> items) {
        // Calls made before initViews has created the adapter are dropped, not queued.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (DriverFileActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
