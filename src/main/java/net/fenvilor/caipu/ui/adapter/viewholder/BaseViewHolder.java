/*
 * Base holder for list rows: both constructors bind the row view, and the second also looks up an
 * inner view by the given id and keeps it in adapterRootView.
 */
package net.fenvilor.caipu.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public View adapterRootView;
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView,int resid) {
        super(itemView);
        adapterRootView=itemView.findViewById(resid);
    }
}
