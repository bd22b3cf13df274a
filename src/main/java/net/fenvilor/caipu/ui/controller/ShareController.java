/*
 * Shares a fixed web link card through the social share library: the constants give the title,
 * link and description, and share builds the card with the app icon as thumbnail, then sends it to
 * the chosen platform. The caller picks the platform and supplies the listener that receives the
 * result.
 */
package net.fenvilor.caipu.ui.controller;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.fenvilor.caipu.R;

public class ShareController {

    public static final String shareTitle="美食菜谱";
    public static final String shareUrl="http://www.cookbook.example/";
    public static final String shareContent="菜谱大全-下厨房做饭必备工具！免费百万好吃，好做精美菜谱，帮你成为厨房小能手！";
    /**
     * The activity given to the constructor serves both to load the thumbnail resource and as the
     * host of the share action.
     */
    private Activity mActivity;
    public ShareController(Activity activity){
        mActivity=activity;
    }

    public void share(SHARE_MEDIA platform, UMShareListener callback){
        UMImage image = new UMImage(mActivity, R.mipmap.icon);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
        // The outcome (start, result, error or cancel) is reported only through callback, so the
        // caller decides how to react.
        new ShareAction(mActivity).setPlatform(platform)
                .withMedia(web)
                .setCallback(callback).share();
    }


}
