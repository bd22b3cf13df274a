/*
 * A text view for a settings row that is clickable from construction. The shorter constructors
 * pass on to the three-argument one, so every construction path sets it.
 */
package net.fenvilor.caipu.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * One row of the settings screen. It is a text view, so android:text in the layout gives the
 * row its text; it is clickable so the screen can bind clicks to it.
 */
public class SettingItemView extends AppCompatTextView {

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        // textViewStyle as the default style gives it the look of a plain TextView when inflated
        // from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setItemText(String text) {
        setText(text);
    }
}
