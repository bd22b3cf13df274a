// Stand-in for the Tencent ads SDK, written for this app: an ad view. No ad is served here, so it
// stays an empty frame; render() and destroy() do nothing.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
