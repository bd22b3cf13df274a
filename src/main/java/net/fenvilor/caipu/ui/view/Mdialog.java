/*
 * A consent dialog that cannot be cancelled. It shows a notice about the service agreement and the
 * privacy policy, whose two titles are colored and tappable. Pressing OK records in the "data"
 * preferences that isFirstOpen is now false and closes the dialog. The layout and spans are built
 * in onCreateView, using the attached activity as context.
 */
package net.fenvilor.caipu.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.fenvilor.caipu.R;

public class Mdialog extends DialogFragment {
    private Button btn_ok;
    private TextView button_exit;
    private TextView tv_protocol;
    Activity context;
    public Mdialog() {
    }

    /**
     * onCreateView takes context from the attached activity, so a dialog the system restores
     * through the no-argument constructor works too.
     */
    @SuppressLint("ValidFragment")
    public Mdialog(Activity context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background, so only the inflated layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        context = getActivity();
        // Inflated with no parent; the DialogFragment places the returned view in its dialog.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_protocal_layout, null);
        btn_ok = inflate.findViewById(R.id.btn_ok);
        button_exit = inflate.findViewById(R.id.btn_exit);
        tv_protocol = inflate.findViewById(R.id.tv_protocol);
        SpannableString style = new SpannableString("请您认真阅读完整版《用户服务协议》和《隐私政策》，点击“同意”即表示您已阅读并同意全部条款。");
        // Span indices are char offsets into the sentence above. The range 9 to 17 covers the
        // first bracketed title, brackets included, and 18 to 24 covers the second, so any change
        // to the text means recounting all four ranges.
        style.setSpan(new ProtocolSpan("http://api.recipes.example/xieyi.htm"), 9, 17, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 9, 17, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ProtocolSpan("http://api.recipes.example/yinsi.htm"), 18, 24, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 18, 24, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets clickable spans in the text receive taps, and the transparent
        // highlight avoids a colored box while pressing.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        tv_protocol.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        tv_protocol.setText(style);
        btn_ok.setOnClickListener(v -> {
            //记录是否是第一次打开软件
            SharedPreferences sharedpreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedpreferences.edit();
            edit.putBoolean("isFirstOpen", false);
            // apply() queues the write and commit() then writes at once, so the flag is stored
            // before dismiss() runs.
            edit.apply();
            edit.commit();
            dismiss();
        });
        button_exit.setOnClickListener(v -> context.finish());
        // The exit button finishes the activity but is hidden, and with cancelling off, back
        // presses and outside taps do not close the dialog, leaving OK as the only way out.
        button_exit.setVisibility(View.GONE);
        setCancelable(false);
        return inflate;
    }
}
