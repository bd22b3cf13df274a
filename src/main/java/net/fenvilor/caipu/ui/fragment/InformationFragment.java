/*
 * Shows a hosted news feed page inside an embedded AgentWeb browser. Links whose address starts
 * with the feed's own prefix load in place, and any other link opens in a separate web view
 * activity. The browser is created with the view, and is paused, resumed and destroyed along with
 * the fragment.
 */
package net.fenvilor.caipu.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.controller.IntentController;

public class InformationFragment extends BaseFragment{

    AgentWeb mAgentWeb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.information_recommend,null);
        initView(v);
        requestData();
        return v;
    }

    private void initView(View v) {
        // The browser fills root_view and shows the library's default progress indicator. Unknown
        // URL schemes are intercepted, and DISALLOW stops the library from opening other pages on
        // its own.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(v.findViewById(R.id.root_view), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1,3)
                .interceptUnkownUrl()
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        boolean result;
                        String url;
                        // From Lollipop on, the request exposes its URL; on older versions the
                        // request's string form is used as the address.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            url = request.getUrl().toString();
                        } else {
                            url = request.toString();
                        }
                        // pages of the news feed stay here, everything else opens in a separate web view
                        if (url.startsWith("https://cpu.baidu.com/1022/YOUR_CPU_APP_ID/i")) {
                            result= super.shouldOverrideUrlLoading(view, request);
                        }else{
                            // Returning true tells the web view that this load is handled, so the
                            // feed page stays where it was.
                            IntentController.intentToWebViewActivity(getContext(),url);
                            result=true;
                        }
                        return result;
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .go("https://cpu.baidu.com/1022/YOUR_CPU_APP_ID/i?pu=1&promotion_media_channel=48470");
    }



    private void requestData() {
    }

    // The page rests while the screen is away and goes with the view.
    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view rather than with the fragment, because onCreateView builds a new
        // browser each time the view is recreated.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
