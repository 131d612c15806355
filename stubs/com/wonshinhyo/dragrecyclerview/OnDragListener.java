// Replacement for com.wonshinhyo.dragrecyclerview: the listener a DragAdapter reports drags to
// (method names as the app's EmptyScrollListener overrides them).
package com.wonshinhyo.dragrecyclerview;

public interface OnDragListener {

    /** The dragged row moved on screen by x, y pixels from where it started. */
    void onScrolled(int x, int y);

    /** The dragged row at draggingPos took the place of the row at hoverPos. */
    void onPageScrolled(int draggingPos, int hoverPos);

    /** The row was dropped at position. */
    void onPageSelected(int position);
}
