/*
 * Callback told which page index was picked; HomeBottomBar reports 0 through 3.
 */
package net.fenvilor.caipu.ui.listener;

public interface PageChangeListener {
    void onPageSelect(int position);
}
