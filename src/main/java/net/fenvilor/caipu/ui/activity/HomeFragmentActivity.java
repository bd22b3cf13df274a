/*
 * Main screen that hosts four fragments in one container and switches between them from the bottom
 * bar. All four are added once in initFragment. showFragment hides them all, shows one, and
 * toggles the settings button and the toolbar. On the home tab the toolbar follows scrolling:
 * HomeFragment reports offsets through CookScrollListener, and the toolbar appears only once the
 * header has scrolled out of view. That state lives in homeHideToolsbar, so it is restored when
 * the user returns to the tab. onCreate also shows an agreement dialog on first run.
 */
package net.fenvilor.caipu.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.fragment.FoodCategoryFragment;
import net.fenvilor.caipu.ui.fragment.FoodCollectionAndHistoryFragment;
import net.fenvilor.caipu.ui.fragment.HomeFragment;
import net.fenvilor.caipu.ui.fragment.InformationFragment;
import net.fenvilor.caipu.ui.listener.PageChangeListener;
import net.fenvilor.caipu.ui.view.CookScrollView;
import net.fenvilor.caipu.ui.view.HomeBottomBar;
import net.fenvilor.caipu.ui.view.Mdialog;
import net.fenvilor.caipu.util.statubar.StatusBarCompat;

public class HomeFragmentActivity extends BaseActivity implements CookScrollView.CookScrollListener {

    @BindView(R.id.etSearch)
    TextView etSearch;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.homeBottomBar)
    HomeBottomBar homeBottomBar;

    @BindView(R.id.title_setting)
    TextView tvSetting;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;



    private List<Fragment> fragments;

    private FoodCategoryFragment foodCategoryFragment;

    private InformationFragment informationFragment;

    private FoodCollectionAndHistoryFragment foodCollectionAndHistoryFragment;

    private HomeFragment homeFragment;

    /**
     * Played by showToolsBar each time the toolbar reappears.
     */
    Animation translateAnimation;

    /**
     * True while the home header is in view, so showFragment(0) hides the toolbar; onScrollChanged
     * flips it.
     */
    private boolean homeHideToolsbar = true;

    long firstTime;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.colorPrimary));
        initFragment();
        initView();
        initListener();
        // Loading after initView is enough, because the first showFragment(0) takes the hide
        // branch while homeHideToolsbar starts true, so showToolsBar has not run yet.
        translateAnimation = AnimationUtils.loadAnimation(mInstance, R.anim.view_animation);

        showProtocolDialog();
    }

    private void showProtocolDialog() {
        Mdialog dialog = new Mdialog(this);
        // A missing "isFirstOpen" counts as true, so the dialog shows on a fresh install.
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        boolean isFirstOpen = preferences.getBoolean("isFirstOpen", true);
        if (isFirstOpen) {
            // The dialog goes through the framework FragmentManager, not the support one that
            // holds the tabs.
            dialog.show(getFragmentManager(), "protocol");
        }

    }

    private void initListener() {
        try {
            tvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentController.intentToSettingActivity(mInstance);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * List order fixes the tab indices used by showFragment and the bottom bar: 0 HomeFragment, 1
     * FoodCategoryFragment, 2 InformationFragment, 3 FoodCollectionAndHistoryFragment.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        foodCollectionAndHistoryFragment = new FoodCollectionAndHistoryFragment();
        informationFragment = new InformationFragment();
        foodCategoryFragment = new FoodCategoryFragment();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        // Only the home fragment reports scrolls back here, so the toolbar logic reacts to that
        // tab alone.
        homeFragment.setScroollListener(this);
        fragments.add(foodCategoryFragment);
        fragments.add(informationFragment);
        fragments.add(foodCollectionAndHistoryFragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // All fragments are added up front and afterwards only hidden or shown, so each keeps its
        // views and state across tab switches.
        for (Fragment frag : fragments) {
            ft.add(R.id.frag_container, frag);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    @OnClick(R.id.btnSearch)
    public void doSearch() {
        IntentController.intentToSearchActivity(mInstance);
    }

    /**
     * Runs in its own transaction, committed before showFragment starts the one that shows the
     * chosen tab.
     */
    private void hideFrag() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment frag : fragments) {
            ft.hide(frag);
        }
        ft.commit();
    }

    public void showFragment(int index) {
        hideFrag();
        // The settings button appears only on tab 3.
        if (index == 3) {
            tvSetting.setVisibility(View.VISIBLE);
        } else {
            tvSetting.setVisibility(View.GONE);
        }
        // The home tab follows the stored scroll state; any other tab shows the toolbar if it is
        // hidden, playing the loaded animation.
        if (index == 0 && homeHideToolsbar == true) {
            hideToolsBar();
        } else {
            if (toolbar.getVisibility() == View.GONE) {
                showToolsBar();
            }
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // An index past the end leaves every fragment hidden.
        if(index < fragments.size()){
            ft.show(fragments.get(index));
        }
        ft.commit();
    }

    private void initTitle() {
        tvSearch.setVisibility(View.VISIBLE);
        etSearch.setVisibility(View.GONE);
    }


    private void initView() {
        initTitle();
        showFragment(0);
        // The bar is set to page 0 to match the fragment just shown.
        homeBottomBar.setCurrenPage(0);
        homeBottomBar.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelect(int which) {
                showFragment(which);
            }
        });
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key shows the bottom bar's menu popup.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            homeBottomBar.getMenuPopupWindown().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showToolsBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.startAnimation(translateAnimation);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.colorPrimary));

    }

    private void hideToolsBar() {
        toolbar.setVisibility(View.GONE);
        // A hidden toolbar pairs with main_color on the status bar, and a shown one with
        // colorPrimary.
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.main_color));
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // getDimension returns pixels. Say the header is 180px: t=200 shows the toolbar and clears
        // homeHideToolsbar, and scrolling back to t=100 hides it and sets the flag again.
        float titleHeight = getResources().getDimension(R.dimen.home_head_height);
        // This compares the new offset, t, against the header height in pixels.
        if (t > titleHeight) {
            // The visibility checks make later scroll events on the same side do nothing, so the
            // animation plays once per crossing.
            if (toolbar.getVisibility() != View.VISIBLE) {
                homeHideToolsbar = false;
                showToolsBar();
            }
        } else {
            if (toolbar.getVisibility() != View.GONE) {
                homeHideToolsbar = true;
                hideToolsBar();
            }
        }

    }

}
