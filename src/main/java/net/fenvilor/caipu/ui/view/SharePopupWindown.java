/*
 * Full-screen popup that offers share targets over a translucent dark backdrop and reports the
 * outcome of a share as toasts. The constructor inflates the layout and wires the click handlers
 * in init, then creates the ShareController. Each share button passes its SHARE_MEDIA target and
 * this window, as the UMShareListener, to the controller, so the outcome comes back through
 * onResult, onError or onCancel. The window closes on a tap on the backdrop or on ivMenuBottom,
 * and show() centers it over the activity's decor view.
 */
package net.fenvilor.caipu.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.controller.ShareController;
import net.fenvilor.caipu.util.ToastUtil;

public class SharePopupWindown extends PopupWindow implements UMShareListener {
	private Activity activity;
	private ShareController shareController;

	public SharePopupWindown(Activity activity) {
		super(activity);
		this.init(activity);
		
		// Created after init, but the click listeners read this field only when tapped, and by
		// then it is set.
		this.shareController = new ShareController(activity);
		
		
	}
	
	private void init(Activity activity){
		this.activity = activity;
		View contentView = LayoutInflater.from(this.activity).inflate(R.layout.popupwindow_home_share, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// ARGB value: alpha 0xb0 (176 of 255) over black, so the screen behind shows through
		// dimmed.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		setOutsideTouchable(true);
		setTouchable(true);
		
		contentView.findViewById(R.id.bg).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}});
		
		// Giving rlContent a listener makes it clickable, so taps on the panel are consumed there
		// and do not fall through to a parent view such as bg, which would dismiss the window.
		contentView.findViewById(R.id.rlContent).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}});
		
		contentView.findViewById(R.id.llShareWeixin).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				shareController.share(SHARE_MEDIA.WEIXIN, SharePopupWindown.this);
			}});
		
		contentView.findViewById(R.id.llShareQuan).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				shareController.share(SHARE_MEDIA.WEIXIN_CIRCLE, SharePopupWindown.this);
			}});
		
		contentView.findViewById(R.id.llShareQQ).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				shareController.share(SHARE_MEDIA.QQ, SharePopupWindown.this);
			}});
		
		contentView.findViewById(R.id.llShareCopy).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}});
		contentView.findViewById(R.id.ivMenuBottom).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				SharePopupWindown.this.dismiss();
			}});
		
	}

	public void show(){
		
		this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onStart(SHARE_MEDIA shareMedia) {
		
	}

	@Override
	public void onResult(SHARE_MEDIA shareMedia) {
		ToastUtil.showShortlToast(activity,"分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
		throwable.printStackTrace();
		ToastUtil.showShortlToast(activity,"分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA shareMedia) {
		ToastUtil.showShortlToast(activity,"取消分享");
	}
	
}
