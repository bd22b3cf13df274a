/*
 * Settings screen: it shows the app version and the database size on the clear-cache row, opens
 * web pages for the agreement and privacy items, and opens a share popup from the row bound to
 * siv_wifi_update. Clearing the cache empties the MeishiDao and SearchHistoryDao tables, then
 * rebuilds the row label so it shows the new size. Back closes the share popup if it is open and
 * leaves the screen otherwise.
 */
package net.fenvilor.caipu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.db.dao.SearchHistoryDao;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.view.SettingItemView;
import net.fenvilor.caipu.ui.view.SharePopupWindown;
import net.fenvilor.caipu.util.AppUtils;
import net.fenvilor.caipu.util.FileUtil;
import net.fenvilor.caipu.util.ToastUtil;
import net.fenvilor.caipu.util.statubar.StatusBarCompat;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitleName;

    @BindView(R.id.siv_clearCache)
    SettingItemView sivClearCache;

    @BindView(R.id.right_icon)
    ImageView rightIcon;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    private MeishiDao meishiDao;
    private SearchHistoryDao searchHistoryDao;

    private SharePopupWindown sharePopupWindown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharePopupWindown = new SharePopupWindown(this);
        ButterKnife.bind(this);
        meishiDao = new MeishiDao(this);
        searchHistoryDao = new SearchHistoryDao(this);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.main_color));
        initTitle();
        initView();
        tvVersion.setText("当前版本:" + AppUtils.getVersion(this));
    }

    private void initTitle() {
        tvTitleName.setText("设置");
        rightIcon.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        // FileUtil.getDbSize returns the size as text, which goes in brackets after the label.
        String size = FileUtil.getDbSize();
        sivClearCache.setItemText("清除缓存(" + size + ")");
    }


    @OnClick(R.id.title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.siv_wifi_update)
    public void share() {
        sharePopupWindown.show();
    }

    @OnClick(R.id.sivXieyi)
    public void sivXieyi() {
        IntentController.intentToWebViewActivity(this, "http://api.recipes.example/xieyi.htm");
    }

    @OnClick(R.id.sivYinsi)
    public void sivYinsi() {
        IntentController.intentToWebViewActivity(this, "http://api.recipes.example/yinsi.htm");
    }

    @OnClick(R.id.siv_clearCache)
    public void clearCache() {
        // Both tables are emptied before initView recomputes the size.
        meishiDao.clear();
        searchHistoryDao.clear();
        ToastUtil.showShortlToast(mInstance, "清除成功");
        // Calling initView again refreshes the label with the size measured after clearing.
        initView();
    }

    @Override
    public void onBackPressed() {

        // While the popup is open, back only dismisses it and the screen stays.
        if (sharePopupWindown.isShowing()) {
            sharePopupWindown.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
