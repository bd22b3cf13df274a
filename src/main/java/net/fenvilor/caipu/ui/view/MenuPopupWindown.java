/*
 * A full-window menu popup over an Activity with collect, history, settings and share entries.
 * Each entry opens its target, through IntentController or the share popup, and then dismisses the
 * menu. Taps on the backdrop or the bottom icon dismiss it too, while taps on the content panel
 * are absorbed. The share popup is created once with the menu and reused. show() places the menu
 * at the center of the activity's decor view.
 */
package net.fenvilor.caipu.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.vo.FoodCollectOrHistoryVo;

public class MenuPopupWindown extends PopupWindow {
    private Activity activity;
    private SharePopupWindown sharePopupWindown;
    public MenuPopupWindown(Activity context) {
        super(context);
        init(context);
    }

    private void init(Activity context) {
        this.activity = context;
        // Assigned only here, so getSharePopupWindown() returns this same instance for the menu's
        // whole life.
        sharePopupWindown = new SharePopupWindown(context);
        //    加载窗口布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_home_menu, null);
        this.setContentView(view);
        //    宽, 填充父类
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //    高, 填充父类
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //    设置背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        //    点击透明背景监听
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopupWindown.this.dismiss();
            }
        };

        // This shared listener closes the menu from the backdrop, and ivMenuBottom further down
        // reuses it.
        view.findViewById(R.id.bg).setOnClickListener(listener);
        // An empty handler makes the panel consume its own taps, so they are not treated as
        // backdrop taps that close the menu.
        view.findViewById(R.id.rlContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        //    点击收藏
        view.findViewById(R.id.llMenuCollect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    跳转到收藏列表
                FoodCollectOrHistoryVo collectVo = new FoodCollectOrHistoryVo();
                // The collect and history entries open the same screen and differ only in the
                // source they pass. Each one launches first and dismisses after.
                collectVo.source = FoodCollectOrHistoryVo.Source.collect;
                IntentController.intentToFoodCollectOrHistoryActivity(activity, collectVo);

                MenuPopupWindown.this.dismiss();
            }
        });

        //    点击历史
        view.findViewById(R.id.llMenuHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    跳转到历史列表
                FoodCollectOrHistoryVo historyVo = new FoodCollectOrHistoryVo();
                historyVo.source = FoodCollectOrHistoryVo.Source.history;

                IntentController.intentToFoodCollectOrHistoryActivity(activity, historyVo);

                MenuPopupWindown.this.dismiss();
            }
        });

        //    点击设置
        view.findViewById(R.id.llMenuSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  跳转到设置界面
                IntentController.intentToSettingActivity(context);

                // Settings is started with init()'s parameter, which is the same Activity stored
                // in the activity field.
                MenuPopupWindown.this.dismiss();
            }
        });

        //    点击分享
        view.findViewById(R.id.llMenuShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  显示分享弹出窗口
                sharePopupWindown.show();

                // The share popup is shown first, and only then is this menu dismissed.
                MenuPopupWindown.this.dismiss();
            }
        });

        //    点击取消
        view.findViewById(R.id.ivMenuBottom).setOnClickListener(listener);

    }

    public SharePopupWindown getSharePopupWindown() {
        return sharePopupWindown;
    }

    public void show(){
        // Anchored to the decor view with zero offsets. The MATCH_PARENT width and height set in
        // init() make the menu fill the window.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
