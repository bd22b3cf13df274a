/*
 * Loads an image URL into an ImageView with Glide, showing the same placeholder drawable while it
 * loads and if the load fails.
 */
package net.fenvilor.caipu.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.fenvilor.caipu.R;

/**
 * 图片加载工具
 */
public class ImageUtil {

	public static void display(Context context, ImageView imageView, String imageUrl) {
		RequestOptions imageOption = new RequestOptions()
				.placeholder(R.mipmap.placeholder)
				.error(R.mipmap.placeholder);
		Glide.with(context).load(imageUrl).apply(imageOption).into(imageView);
	}

}
