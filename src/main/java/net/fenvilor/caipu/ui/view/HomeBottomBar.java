/*
 * A four-tab bottom bar whose buttons are inflated from a layout and routed through one click
 * handler. A click maps the button id to an index from 0 to 3 and marks only that button selected.
 * It then reports the index to the PageChangeListener. The bar also creates and holds a
 * MenuPopupWindown and hands out that menu's share popup. Every constructor chains to the
 * three-argument one, which needs an Activity context.
 */
package net.fenvilor.caipu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.listener.PageChangeListener;

public class HomeBottomBar extends FrameLayout implements View.OnClickListener{

    private static final String TAG = HomeBottomBar.class.getSimpleName();

    public enum Pages {
        home, category, recommend, my
    }

    private Context mContext;
    private HomepageBottomButton btnCaipu, btnFenlei, btnTuijian, btnWode;

    private PageChangeListener pageChangeListener;
    private MenuPopupWindown menuPopupWindown;

    private List<HomepageBottomButton> homepageBottomButtons;

    public HomeBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public HomeBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The cast throws ClassCastException if the bar is inflated with a context that is not an
        // Activity.
        menuPopupWindown = new MenuPopupWindown((Activity)mContext);

        View view = inflate(context, R.layout.title_home_bottom, this);
        btnCaipu = view.findViewById(R.id.btn_caipu);
        btnFenlei = view.findViewById(R.id.btn_fenlei);
        btnTuijian = view.findViewById(R.id.btn_tuijian);
        btnWode = view.findViewById(R.id.btn_wode);

        btnCaipu.setOnClickListener(this);
        btnFenlei.setOnClickListener(this);
        btnTuijian.setOnClickListener(this);
        btnWode.setOnClickListener(this);

        // List order defines the tab indices used by onClick and setCurrenPage: caipu 0, fenlei 1,
        // tuijian 2, wode 3.
        homepageBottomButtons = new ArrayList<>();
        homepageBottomButtons.add(btnCaipu);
        homepageBottomButtons.add(btnFenlei);
        homepageBottomButtons.add(btnTuijian);
        homepageBottomButtons.add(btnWode);
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onClick(View view) {
        // With no listener, the click returns before setCurrenPage, so the highlighted tab does
        // not change either.
        if(pageChangeListener == null) return;
        // An id that matches no case below falls back to tab 0.
        int index = 0;

        switch (view.getId()){
            case R.id.btn_caipu:
                index = 0;
                break;
            case R.id.btn_fenlei:
                index = 1;
                break;
            case R.id.btn_tuijian:
                index = 2;
                break;
            case R.id.btn_wode:
                index = 3;
                break;
        }

        // The selection is updated before the listener runs, so the listener sees the new tab
        // already highlighted.
        setCurrenPage(index);
        pageChangeListener.onPageSelect(index);
    }

    public MenuPopupWindown getMenuPopupWindown() {
        return menuPopupWindown;
    }

    /**
     * The share popup belongs to the menu popup; this only passes it through.
     */
    public SharePopupWindown getSharePopupWindown(){
        return menuPopupWindown.getSharePopupWindown();
    }

    /**
     * Clears every button and then selects one, so index 2 leaves only btnTuijian selected. An
     * index outside 0 to 3 throws after all buttons have been cleared.
     */
    public void setCurrenPage(int index){
        for (HomepageBottomButton btn : homepageBottomButtons){
            btn.setSelected(false);
        }

        homepageBottomButtons.get(index).setSelected(true);
    }

    /**
     * Only sets the chosen button selected and leaves the other buttons as they were.
     */
    @Deprecated
    public void setCurrentPage(Pages pages){
        switch (pages){
            case home:
                btnCaipu.setSelected(true);
                break;
            case category:
                btnFenlei.setSelected(true);
                break;
            case recommend:
                btnTuijian.setSelected(true);
                break;
            case my:
                btnWode.setSelected(true);
                break;
        }
    }
}
