/*
 * A bottom-bar button with an icon and a label. XML attributes supply the label text, a selected
 * icon and an unselected icon. The constructor reads these attributes before inflating, so
 * initView() can apply the label and the unselected icon. setSelected swaps the icon to match the
 * state.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class HomepageBottomButton extends LinearLayout {
    private Context context;
    private TextView tv;
    private ImageView iv;
    private Drawable unselectedDrawable, selectedDrawable;
    private String bottomText;

    public HomepageBottomButton(Context context) {
        this(context, null);
    }

    public HomepageBottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepageBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The values are copied into fields before recycle(), since a TypedArray must not be read
        // once it is recycled.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HomepageBottomButton);
        unselectedDrawable = t.getDrawable(R.styleable.HomepageBottomButton_hbbUnselectedIcon);
        selectedDrawable = t.getDrawable(R.styleable.HomepageBottomButton_hbbSelectedIcon);
        bottomText = t.getString(R.styleable.HomepageBottomButton_hbbText);
        t.recycle();

        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_homepage_bottom, this);
        tv = findViewById(R.id.tv);
        // An empty or missing hbbText leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(bottomText)) {
            tv.setText(bottomText);
        }
        iv = findViewById(R.id.iv);
        if (unselectedDrawable != null) {
            iv.setImageDrawable(unselectedDrawable);
        }
    }

    /**
     * If no drawable was given for the new state, the current icon stays. A button with only a
     * selected icon keeps that icon after it is deselected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            if (selectedDrawable != null) {
                iv.setImageDrawable(selectedDrawable);
            }
        } else {
            if (unselectedDrawable != null) {
                iv.setImageDrawable(unselectedDrawable);
            }
        }
    }
}
