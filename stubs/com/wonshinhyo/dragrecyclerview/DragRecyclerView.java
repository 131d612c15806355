// Replacement for com.wonshinhyo.dragrecyclerview: a RecyclerView whose DragAdapter rows are reordered
// by long-press drag and removed by swipe, through androidx ItemTouchHelper.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor attaches an ItemTouchHelper, and the inner callback answers each gesture. The
 * callback reads the flags of the current adapter every time, so an adapter that is not a
 * DragAdapter gets no drag or swipe. Each drag step swaps the two list items and reports to the
 * adapter's listener. A swipe removes the row only when removal is enabled; otherwise the row is
 * rebound in place.
 */
public class DragRecyclerView extends RecyclerView {

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(this);
    }

    private DragAdapter dragAdapter() {
        return getAdapter() instanceof DragAdapter ? (DragAdapter) getAdapter() : null;
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
            DragAdapter adapter = dragAdapter();
            if (adapter == null) {
                return 0;
            }
            int drag = adapter.dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            int swipe = adapter.swipeEnabled ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            return makeMovementFlags(drag, swipe);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
            DragAdapter adapter = dragAdapter();
            int fromPos = from.getBindingAdapterPosition();
            int toPos = to.getBindingAdapterPosition();
            adapter.moveItem(fromPos, toPos);
            if (adapter.dragListener != null) {
                adapter.dragListener.onPageScrolled(fromPos, toPos);
            }
            return true;
        }

        @Override
        public void onSwiped(ViewHolder holder, int direction) {
            DragAdapter adapter = dragAdapter();
            int position = holder.getBindingAdapterPosition();
            if (adapter.removeEnabled) {
                adapter.removeItem(position);
                adapter.notifyItemRemoved(position);
            } else {
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder holder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            DragAdapter adapter = dragAdapter();
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive && adapter.dragListener != null) {
                adapter.dragListener.onScrolled((int) dX, (int) dY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder holder) {
            super.clearView(recyclerView, holder);
            DragAdapter adapter = dragAdapter();
            if (adapter != null && adapter.dragListener != null) {
                adapter.dragListener.onPageSelected(holder.getBindingAdapterPosition());
            }
        }
    }
}
