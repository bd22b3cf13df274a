/*
 * Extends ScrollView only to pass each onScrollChanged call, with the new and old x and y offsets,
 * on to one CookScrollListener set through setScrollListener.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to one listener, so the home screen can react to
 * how far the page is scrolled.
 */
public class CookScrollView extends ScrollView {

    public interface CookScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in px; oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private CookScrollListener scrollListener;

    public CookScrollView(Context context) {
        super(context);
    }

    public CookScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CookScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setScrollListener(CookScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll handling is done before the listener
        // sees it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
