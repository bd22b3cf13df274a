// Stand-in for the Umeng share SDK, written for this app: share() hands the web card (title,
// description and url as text) to the platform's app with an ACTION_SEND intent when that app is
// installed and reports onResult, else reports onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        String pkg = packageOf(platform);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        // The UMWeb's thumbnail is never sent, whereas the SDK puts it on the card.
        intent.putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.toUrl());

        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            if (listener != null) {
                listener.onStart(platform);
            }
            activity.startActivity(intent);
            if (listener != null) {
                // Called as soon as the intent starts, not after the platform answers as in the
                // SDK, and onCancel never comes.
                listener.onResult(platform);
            }
        } else if (listener != null) {
            listener.onError(platform, new IllegalStateException(platform + " app (" + pkg + ") not installed"));
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            default:
                return null;
        }
    }
}
