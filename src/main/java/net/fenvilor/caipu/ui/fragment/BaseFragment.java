/*
 * Gives every subclass an HTTP helper built in onCreate: it takes the shared Retrofit factory,
 * creates the client for one server, builds two API services from that client and hands both to
 * RetrofitHelper. mHttpHelper is null until onCreate has run, so subclasses can make requests from
 * onCreateView or later lifecycle calls, not from fields or the constructor.
 */
package net.fenvilor.caipu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import net.fenvilor.caipu.http.base.HttpHelper;
import net.fenvilor.caipu.http.retrofit.CookRetrofitClient;
import net.fenvilor.caipu.http.retrofit.RetrofitFactory;
import net.fenvilor.caipu.http.retrofit.RetrofitHelper;
import net.fenvilor.caipu.http.service.AppApiService;
import net.fenvilor.caipu.http.service.CookApiService;

public class BaseFragment extends Fragment {
    protected HttpHelper mHttpHelper;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHttpHelper();
    }

    private void initHttpHelper() {
        RetrofitFactory retrofitFactory = RetrofitFactory.getRetrofitFactory();
        // The cast requires create to return a CookRetrofitClient for this server; any other
        // client type throws ClassCastException here.
        CookRetrofitClient cookRetrofitClient = ((CookRetrofitClient) retrofitFactory.create(RetrofitFactory.Server.ipark));
        AppApiService appApiService = cookRetrofitClient.createApiService(AppApiService.class);
        CookApiService cookApiService = cookRetrofitClient.createApiService(CookApiService.class);
        mHttpHelper = RetrofitHelper.getRetrofitHelper(appApiService,cookApiService);
    }


}
