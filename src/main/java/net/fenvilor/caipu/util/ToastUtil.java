package net.fenvilor.caipu.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

	public static void showShortlToast(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	public static void showLonglToast(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
	/**
	 * Long toast whose message is centred horizontally.
	 */
	public static void  showCenterBottomToast(Context context,String info) {
		Toast toas = Toast.makeText(context, info, Toast.LENGTH_LONG);
			// Assumes the default toast view is a LinearLayout with the message TextView as its
			// first child, or these casts throw. Recent platforms draw text toasts themselves and
			// give no view: the toast then shows as the system lays it out.
			LinearLayout toastView = (LinearLayout) toas.getView();
			if (toastView != null) {
				TextView tv = (TextView) toastView.getChildAt(0);
				tv.setGravity(Gravity.CENTER_HORIZONTAL);
			}
		toas.show();
	}
}
