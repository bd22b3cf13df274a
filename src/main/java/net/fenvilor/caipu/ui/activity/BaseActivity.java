/*
 * Base activity that locks portrait orientation, keeps a self reference and builds a shared
 * HttpHelper in onCreate. It also reports resume and pause to the Umeng analytics agent.
 * Subclasses must call super.onCreate before touching mInstance or mHttpHelper, because both are
 * set only there.
 */
package net.fenvilor.caipu.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import net.fenvilor.caipu.http.base.HttpHelper;
import net.fenvilor.caipu.http.retrofit.CookRetrofitClient;
import net.fenvilor.caipu.http.retrofit.RetrofitFactory;
import net.fenvilor.caipu.http.retrofit.RetrofitHelper;
import net.fenvilor.caipu.http.service.AppApiService;
import net.fenvilor.caipu.http.service.CookApiService;

public class BaseActivity extends AppCompatActivity {


    /**
     * Set to this activity in onCreate; subclasses pass it wherever a Context or activity is
     * needed.
     */
    protected BaseActivity mInstance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mInstance = this;
        initHttpHelper();
    }

    protected HttpHelper mHttpHelper;

    private void initHttpHelper() {
        RetrofitFactory retrofitFactory = RetrofitFactory.getRetrofitFactory();

        // The cast requires the factory to return a CookRetrofitClient for Server.ipark; any other
        // client type throws ClassCastException here.
        CookRetrofitClient cookRetrofitClient = (CookRetrofitClient) retrofitFactory.create(RetrofitFactory.Server.ipark);

        AppApiService appApiService = cookRetrofitClient.createApiService(AppApiService.class);
        CookApiService cookApiService = cookRetrofitClient.createApiService(CookApiService.class);

        // Both service proxies come from the same client and are handed to RetrofitHelper
        // together.
        mHttpHelper = RetrofitHelper.getRetrofitHelper(appApiService,cookApiService);
    }

   @Override
   public void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }
}
