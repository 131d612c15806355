// Replacement for com.wonshinhyo.dragrecyclerview: adapter base whose rows a DragRecyclerView lets the
// user reorder by long-press drag and remove by swipe; only the members the app calls.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<?> data;
    boolean dragEnabled;
    boolean swipeEnabled;
    boolean removeEnabled;
    OnDragListener dragListener;

    public DragAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    /** Removes the row's item from the list; the caller notifies the change. */
    public void removeItem(int position) {
        data.remove(position);
    }

    void moveItem(int from, int to) {
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
    }
}
