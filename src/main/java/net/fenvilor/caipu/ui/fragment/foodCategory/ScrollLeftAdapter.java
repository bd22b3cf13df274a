/*
 * Binds category names to rows and draws one row as selected, tracked by its layout position in
 * selected. selectItem moves the highlight and redraws every row, so the old row loses it.
 */
package net.fenvilor.caipu.ui.fragment.foodCategory;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.fenvilor.caipu.R;

/**
 * Top-level category names. The selected row (the first one until selectItem is called) has a
 * white background, coloured text and its side mark shown, and its view is in the selected state.
 */
public class ScrollLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final int COLOR_SELECTED_BG = 0xFFFFFFFF;
    private static final int COLOR_NORMAL_BG = 0xFFF2F2F2;
    private static final int COLOR_SELECTED_TEXT = 0xFFFF6A3D;
    private static final int COLOR_NORMAL_TEXT = 0xFF333333;

    /**
     * A layout position; a value beyond the data leaves no row selected.
     */
    private int selected = 0;

    public ScrollLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each bind sets both states, so a recycled row that was selected is reset to normal.
        boolean isSelected = helper.getLayoutPosition() == selected;
        TextView tvName = helper.getView(R.id.cateLogName);
        tvName.setText(item);
        tvName.setTextColor(isSelected ? COLOR_SELECTED_TEXT : COLOR_NORMAL_TEXT);
        helper.getView(R.id.ivLeft).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        helper.itemView.setBackgroundColor(isSelected ? COLOR_SELECTED_BG : COLOR_NORMAL_BG);
        helper.itemView.setSelected(isSelected);
    }

    public void selectItem(int position) {
        // Choosing the selected row again skips the full redraw.
        if (position == selected) {
            return;
        }
        selected = position;
        // A full redraw is used because both the old row and the new row must change.
        notifyDataSetChanged();
    }
}
