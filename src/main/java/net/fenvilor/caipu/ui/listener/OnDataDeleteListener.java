/*
 * Callback that receives the list position of an item whose deletion was requested.
 */
package net.fenvilor.caipu.ui.listener;

public interface OnDataDeleteListener {
    void ondelete(int position);
}
