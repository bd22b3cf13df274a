/*
 * Models one item of the sectioned category list for BaseSectionQuickAdapter. The two-argument
 * constructor makes a header row whose text is the category name. The other constructor wraps a
 * ScrollItemBean as a child row. ScrollRightAdapter reads header for headers and t for children.
 */
package net.fenvilor.caipu.ui.fragment.foodCategory;

import com.chad.library.adapter.base.entity.SectionEntity;

import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;

/**
 * One entry of the right-hand category grid: a header carrying a category name, or a child
 * category together with the name of the category it belongs to.
 */
public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {

    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ScrollBean(ScrollItemBean t) {
        super(t);
    }

    public static class ScrollItemBean {
        /**
         * The child category shown in the grid; ScrollRightAdapter reads its cName.
         */
        private CatetoryChild2Entity entity;
        /**
         * Name of the parent category.
         */
        private String type;

        public ScrollItemBean(CatetoryChild2Entity entity, String type) {
            this.entity = entity;
            this.type = type;
        }

        public CatetoryChild2Entity getEntity() {
            return entity;
        }

        public String getType() {
            return type;
        }
    }
}
