/*
 * Makes a span of text open a link. A click passes the span's url and the clicked view's context
 * to IntentController.intentToWebViewActivity. updateDrawState keeps the default link styling but
 * turns the underline off.
 */
package net.fenvilor.caipu.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.fenvilor.caipu.ui.controller.IntentController;

/**
 * Clickable part of the agreement text that opens its page in WebViewActivity. It draws no
 * underline; the colour comes from a ForegroundColorSpan set by the caller.
 */
public class ProtocolSpan extends ClickableSpan {

    private String url;

    public ProtocolSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        IntentController.intentToWebViewActivity(widget.getContext(), url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
