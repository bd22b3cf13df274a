/*
 * A tab-style title: a text with a divider bar below it, both taking the pressed color when
 * selected. The color and text come from XML attributes, falling back to black and an empty
 * string. setSelected drives both the text color and the divider. setDiverWidth resizes the
 * divider and keeps it centered at the bottom. Dp2Px is a standalone dp-to-pixel helper.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class IndicatorTitle extends RelativeLayout {

    private int pressedColor;
    private TextView title;
    private View divider;
    private String titleText;
    private int count=0;
    private Context context;
    public IndicatorTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray t = context.obtainStyledAttributes(attrs,R.styleable.IndicatorTitle);
        pressedColor = t.getColor(R.styleable.IndicatorTitle_itPressedColor,Color.BLACK);
        titleText = t.getString(R.styleable.IndicatorTitle_itTitleText);
        if (titleText == null){
            titleText = "";
        }
        t.recycle();

        initView(context);
    }

    public IndicatorTitle(Context context) {
        this(context, null);
    }

    public IndicatorTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * getLayoutParams() is typed as ViewGroup.LayoutParams, so the copy carries only width and
     * height. The two positioning rules must be added again, or the divider loses its centered,
     * bottom-aligned place.
     */
    public void setDiverWidth(int width){
        if (divider != null) {
            RelativeLayout.LayoutParams relay = new LayoutParams(divider.getLayoutParams());
            relay.width = width;
            relay.addRule(CENTER_HORIZONTAL);
            relay.addRule(ALIGN_PARENT_BOTTOM);
            divider.setLayoutParams(relay);
        }
    }
    private void initView(Context context) {
        inflate(context, R.layout.view_indicator_title, this);
        title = findViewById(R.id.title);
        divider = findViewById(R.id.divider);
        title.setText(titleText);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
            // When unselected, the divider goes transparent and hides, and the text goes to the
            // black color resource.
            setDividerSelected(selected);
            if (selected) {
                title.setTextColor(pressedColor);
            }else {
                title.setTextColor(getResources().getColor(R.color.black));
            }
    }

    /**
     * Only updates the field; the TextView gets its text from titleText only in initView().
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    private void setDividerSelected(boolean selected){
        if (selected){
            divider.setBackgroundColor(pressedColor);
        }else {
            divider.setBackgroundColor(Color.TRANSPARENT);

        }

    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 +
     * 0.5, which gives 28 px.
     */
    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
