/*
 * Static helpers that open screens from any Context: each builds an explicit Intent for one
 * activity class, attaches its argument as an extra and starts it. The extras keys form the
 * contract with the receiving activities: "vo" for search results, "detail" for food detail, the
 * collect-or-history activity's simple class name, and "url" for the web view. The screens opened
 * without an argument get a bare Intent.
 */
package net.fenvilor.caipu.ui.controller;

import android.content.Context;
import android.content.Intent;

import net.fenvilor.caipu.ui.activity.FoodCollectOrHistoryActivity;
import net.fenvilor.caipu.ui.activity.FoodDetailActivity;
import net.fenvilor.caipu.ui.activity.FoodSearchActivity;
import net.fenvilor.caipu.ui.activity.FoodsResultActivity;
import net.fenvilor.caipu.ui.activity.SettingActivity;
import net.fenvilor.caipu.ui.activity.WebViewActivity;
import net.fenvilor.caipu.ui.vo.FoodCollectOrHistoryVo;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.ui.vo.SearchResultVo;

public class IntentController {




    public static void intentToSearchActivity(Context context){
        Intent intent=new Intent();
        intent.setClass(context,FoodSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The value object travels as an extra under "vo", so SearchResultVo must be Serializable or
     * Parcelable for putExtra to accept it, and the result screen must read the same key.
     */
    public static void intentToSearchResultActivity(Context context, SearchResultVo vo){
        Intent intent=new Intent();
        intent.setClass(context, FoodsResultActivity.class);
        intent.putExtra("vo",vo);
        context.startActivity(intent);
    }

    /**
     * The food item goes under "detail", not "vo"; the detail screen has to read it back with that
     * key.
     */
    public static void intentToFoodDetailActivity(Context context,FoodListVo vo){
        Intent intent=new Intent();
        intent.setClass(context, FoodDetailActivity.class);
        intent.putExtra("detail",vo);
        context.startActivity(intent);
    }
    public static void intentToFoodCollectOrHistoryActivity(Context context,FoodCollectOrHistoryVo vo){
        Intent intent=new Intent();
        intent.setClass(context, FoodCollectOrHistoryActivity.class);
        // The key is the activity's simple class name, so renaming that class changes the key; the
        // reading side must build the key the same way to find the value.
        intent.putExtra(FoodCollectOrHistoryActivity.class.getSimpleName(),vo);
        context.startActivity(intent);
    }
    public static void intentToSettingActivity(Context context){
        Intent intent=new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The url extra is set before the target class; the order of these two calls does not matter,
     * and the url is passed on as given.
     */
    public static void intentToWebViewActivity(Context context,String url){
        Intent intent=new Intent();
        intent.putExtra("url",url);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }
}
