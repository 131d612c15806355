package ads.banner;

import com.wonshinhyo.dragrecyclerview.OnDragListener;

/** The drag listener of a DragAdapter (the playlist) under the name EmptyScrollListener implements. */
public interface PagerScrollListener extends OnDragListener {
}
