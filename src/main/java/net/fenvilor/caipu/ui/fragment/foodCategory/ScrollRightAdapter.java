/*
 * Fills the right-hand list of a BaseSectionQuickAdapter. convertHead shows a header's category
 * name in tvRightTitle, and convert shows a child's cName in tvSelectName. The child's entity is
 * stored as that view's tag, so the click handler registered through addOnClickListener can read
 * which category was tapped.
 */
package net.fenvilor.caipu.ui.fragment.foodCategory;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;

/**
 * Right-hand grid: category headers and their children. A child's tvSelectName is a clickable
 * child view whose tag is its CatetoryChild2Entity.
 */
public class ScrollRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {

    public ScrollRightAdapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ScrollBean item) {
        helper.setText(R.id.tvRightTitle, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScrollBean item) {
        CatetoryChild2Entity entity = item.t.getEntity();
        helper.setText(R.id.tvSelectName, entity.cName);
        helper.getView(R.id.tvSelectName).setTag(entity);
        helper.addOnClickListener(R.id.tvSelectName);
    }
}
