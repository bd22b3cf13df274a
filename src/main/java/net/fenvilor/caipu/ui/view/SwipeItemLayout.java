/*
 * Lays out a row whose delete child sits past the right edge and is revealed by scrolling the
 * whole layout left, clamped to delete's width. The nested OnSwipeItemTouchListener, added to a
 * RecyclerView, tracks one touched row and one open row across gestures. On down it closes any
 * other open row, on a horizontal move it drags the touched row, and on up it settles that row
 * open or closed and remembers it if open. Vertical moves release the row to the RecyclerView's
 * scrolling.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import net.fenvilor.caipu.R;

/**
 * List row with two children: main fills the width and delete sits just right of it, outside the
 * row. Scrolling the row's content left by up to delete's width reveals delete. The dragging is
 * done by OnSwipeItemTouchListener, registered on the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Looked up on each measure: the children must carry the ids main and delete, or this
        // throws a NullPointerException.
        View delete = findViewById(R.id.delete);
        // The inner height. Example: a row measured 120 px tall with 10 px of padding at the top
        // and bottom gives delete 100 px.
        int height = Math.max(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), 0);
        // delete always spans the row's full height, whatever its own layout height says.
        if (delete.getMeasuredHeight() != height) {
            // Delete's measured width is kept, so its width comes from its own first measure.
            delete.measure(MeasureSpec.makeMeasureSpec(delete.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View main = findViewById(R.id.main);
        View delete = findViewById(R.id.delete);
        // Delete's left edge is placed at this x, so it is off-screen while scrollX is 0.
        int width = right - left;
        int t = getPaddingTop();
        main.layout(getPaddingLeft(), t, getPaddingLeft() + main.getMeasuredWidth(), t + main.getMeasuredHeight());
        delete.layout(width, t, width + delete.getMeasuredWidth(), t + delete.getMeasuredHeight());
        // Re-clamps the current scroll, since a relayout can change delete's width.
        slideTo(getScrollX());
    }

    private int getDeleteWidth() {
        return findViewById(R.id.delete).getMeasuredWidth();
    }

    /**
     * Scrolls the content at once, kept between closed (0) and fully open (delete's width).
     */
    private void slideTo(int x) {
        // Example: with delete 200 px wide, slideTo(250) scrolls to 200 and slideTo(-30) scrolls
        // to 0.
        scrollTo(Math.max(0, Math.min(x, getDeleteWidth())), 0);
    }

    public void open() {
        slideTo(getDeleteWidth());
    }

    public void close() {
        slideTo(0);
    }

    /**
     * True while any part of delete is shown.
     */
    public boolean isOpen() {
        // A row dragged only partway still counts as open.
        return getScrollX() > 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not come back already open.
        close();
        super.onDetachedFromWindow();
    }

    /**
     * Drives the SwipeItemLayout rows of a RecyclerView: a horizontal drag beyond the touch slop
     * slides the row under the finger, which settles open or closed when released. Vertical drags
     * stay with the RecyclerView. A new touch anywhere else closes the row left open, and a touch
     * on the main part of the open row only closes it (the row never sees it).
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Distance in px a finger must move before a gesture counts as a drag.
         */
        private final int touchSlop;
        /**
         * The row under the current gesture; null when the gesture started outside a row or has
         * been handed to the RecyclerView.
         */
        private SwipeItemLayout touchedItem;
        /**
         * The row left open by an earlier gesture, closed by the next down elsewhere.
         */
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * The row's scrollX at down. Drags are measured from it, so an open row can be dragged
         * shut.
         */
        private int startScroll;
        private boolean dragging;
        /**
         * Set when the down lands left of an open row's delete part; the gesture then only closes
         * the row.
         */
        private boolean closeOnUp;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * RecyclerView asks this for every event until it returns true; after that the rest of the
         * gesture goes to onTouchEvent. RecyclerView 28 forgets a true returned for ACTION_DOWN, so
         * a gesture owned from its start is also followed here.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    closeOnUp = false;
                    View row = rv.findChildViewUnder(downX, downY);
                    // Rows are found as the RecyclerView's own children, so SwipeItemLayout must be
                    // the root of the row layout.
                    touchedItem = row instanceof SwipeItemLayout ? (SwipeItemLayout) row : null;
                    // Closing the other row before the new row is examined keeps at most one row
                    // open at a time.
                    if (openItem != null && openItem != touchedItem) {
                        openItem.close();
                        openItem = null;
                    }
                    if (touchedItem == null) {
                        return false;
                    }
                    startScroll = touchedItem.getScrollX();
                    if (touchedItem.isOpen()) {
                        // Left of the shown delete part: the whole gesture belongs to this listener.
                        float deleteStart = row.getX() + row.getWidth() - startScroll;
                        closeOnUp = downX < deleteStart;
                    }
                    // True here claims the gesture from its first event. A down on delete or on a
                    // closed row returns false, so clicks there still work.
                    return closeOnUp;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null) {
                        return false;
                    }
                    float dx = Math.abs(e.getX() - downX);
                    float dy = Math.abs(e.getY() - downY);
                    // A move that is mostly vertical past the slop, or one the RecyclerView is
                    // already scrolling, drops the row. When closeOnUp is set, the gesture is kept
                    // regardless.
                    if (!closeOnUp && (dy > touchSlop && dy >= dx
                            || rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING)) {
                        // A vertical gesture: the rest of it is left to the RecyclerView.
                        touchedItem = null;
                        return false;
                    }
                    // Moves are fed to onTouchEvent here too, since RecyclerView calls it only
                    // after a true return.
                    onTouchEvent(rv, e);
                    // Becomes true once the slop is passed horizontally; from then on the
                    // RecyclerView sends the events to onTouchEvent.
                    return dragging || closeOnUp;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Read before onTouchEvent resets the flags.
                    boolean owned = dragging || closeOnUp;
                    onTouchEvent(rv, e);
                    return owned;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Signed: a leftward move is negative, so startScroll - dx grows and opens the
                    // row.
                    float dx = e.getX() - downX;
                    // Example: with a slop of 16 px, moving 20 px left and 5 px down starts a
                    // drag, but moving 20 px down and 10 px left does not.
                    if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        if (rv.getParent() != null) {
                            // Keeps an enclosing SwipeRefreshLayout or pager from taking the drag.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (dragging) {
                        // Example: a row open by 200 at down, moved 150 px right, gives
                        // slideTo(50).
                        touchedItem.slideTo(startScroll - (int) dx);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half of delete's width the row snaps open. With delete 200 px wide, a
                    // release at 120 opens it and a release at 80 closes it.
                    if (dragging && touchedItem.getScrollX() > touchedItem.getDeleteWidth() / 2) {
                        touchedItem.open();
                    } else if (dragging || closeOnUp) {
                        touchedItem.close();
                    }
                    // Remembered so that the next down on another row closes it.
                    openItem = touchedItem.isOpen() ? touchedItem : null;
                    touchedItem = null;
                    dragging = false;
                    closeOnUp = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * Ignored, so tracking of the current gesture goes on even when a child asks the
         * RecyclerView not to intercept.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
