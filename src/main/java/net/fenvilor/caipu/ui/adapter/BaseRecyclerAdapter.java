/*
 * Provides the shared plumbing for the app's list adapters: an untyped backing list, a layout
 * inflater and optional whole-row click dispatch. Subclasses supply the layout id, the holder
 * factory and, if they want row clicks, a root view id. onCreateViewHolder inflates the layout and
 * passes that id to the factory. onBindViewHolder attaches the click listener before subclasses
 * fill in the row.
 */
package net.fenvilor.caipu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.ui.adapter.viewholder.BaseViewHolder;

public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH>{
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Set to the tapped position just before the listener is called, so subclasses can read which
     * row was last clicked.
     */
    protected int mClickPosition;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Raw list shared with subclasses; each casts the element at a position to its own value type
     * when binding.
     */
    protected List mList;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList=new ArrayList();
        mInflater=LayoutInflater.from(mContext);
    }

    public void loadData(List list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so the list ends up holding only the new items, unlike loadData, which
     * appends to existing rows.
     */
    public void loadNewData(List list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(getInflaterRsID(),parent,false);
      return  newViewHolder(view,getAdapterRootId());
    }
    protected abstract int getInflaterRsID();
    /**
     * Zero means the row has no clickable root, and onBindViewHolder then skips the listener.
     */
    protected int  getAdapterRootId(){
        return 0;
    }
    protected abstract VH newViewHolder(View view,int adapterRootViewId);
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        if(getAdapterRootId()!=0){
            holder.adapterRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        mClickPosition=position;
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
