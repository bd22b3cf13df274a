// Stand-in for the Umeng share SDK, written for this app: an image given by a drawable resource,
// used as a web card's thumbnail. It only remembers the resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
