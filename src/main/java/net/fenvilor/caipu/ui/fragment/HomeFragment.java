/*
 * Builds the home screen: a scroll view holding a search entry, a section of hot categories, a
 * list of recommended recipes and a slot for one native express ad. onCreateView finds the views
 * and hands the stored scroll listener to the scroll view. It then sends one home request, whose
 * response fills both the category section and the recipe list. An ad is requested at the same
 * time. Its callbacks show the ad container and divider when an ad arrives and hide them when the
 * ad is closed. The held ad view is destroyed when it is replaced and when the fragment is
 * destroyed.
 */
package net.fenvilor.caipu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.entity.CommonResponse;
import net.fenvilor.caipu.entity.request.HomeRequest;
import net.fenvilor.caipu.entity.response.HomeResponse;
import net.fenvilor.caipu.entity.response.entity.HotCategory;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.view.CookScrollView;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.view.HomeFoodRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.ui.vo.HomeFoodVo;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {

    /**
     * Supplied by setScroollListener and read only in initView, so it must be set before
     * onCreateView if it is to reach the scroll view.
     */
    CookScrollView.CookScrollListener listener;
    CookScrollView cookScrollView;
    HomeFoodRecyclerView homeFoodsRecycleView;
    FoodsListRecyclerView foodsListRecyclerView;
    ImageView ivKuang;
    FrameLayout flContainer;
    View divider;
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    private MeishiDao meishiDao;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home,null);
        cookScrollView = v.findViewById(R.id.scrollView);
        homeFoodsRecycleView = v.findViewById(R.id.homeFoodsRecycleView);
        foodsListRecyclerView = v.findViewById(R.id.foodsListRecyclerView);
        ivKuang = v.findViewById(R.id.ivKuang);
        flContainer = v.findViewById(R.id.bannerContainer);
        divider = v.findViewById(R.id.view_bannerContainer_divider);
        meishiDao = new MeishiDao(getContext());
        initView();
        // The recipe list is set not to scroll by itself, which leaves scrolling to the enclosing
        // scroll view.
        foodsListRecyclerView.setCanScroll(false);
        requestHomeData();
        initListener();
        // The ad is requested alongside the home data; neither waits for the other.
        refreshAd();
        return v;
    }

    private void initListener() {
        ivKuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转搜索
                IntentController.intentToSearchActivity(getContext());
            }
        });
    }

    private void initView(){
        foodsListRecyclerView.setIsRefresh(false,false);
        cookScrollView.setScrollListener(listener);
    }

    public void setScroollListener(CookScrollView.CookScrollListener listener){
        this.listener=listener;
    }



    private void requestHomeData(){
        HomeRequest homeRequest = new HomeRequest();
        Call<CommonResponse<HomeResponse>> homeData = mHttpHelper.getHomeData(homeRequest);
        homeData.enqueue(new CommonCallback<CommonResponse<HomeResponse>>() {
            @Override
            public void onSuccess(Call<CommonResponse<HomeResponse>> call, Response<CommonResponse<HomeResponse>> response) {
                // One response carries both sections: categories are shown first, then the recipe
                // list.
                HomeResponse data = response.body().data;
                showCategory(data.hotCategory);
                showFoodListView(data.recommendCaipu);
            }

            // The failure and completion callbacks take no action, so both sections stay empty
            // when the home request fails.
            @Override
            public void onFail(Call<CommonResponse<HomeResponse>> call, String state, String desc) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Converts each category into a HomeFoodVo that carries its name, image and id, then hands the
     * whole list to the category view at once.
     */
    private void showCategory(List<HotCategory> hotCategories){
        List<HomeFoodVo> list=new ArrayList<>();
        for (int i = 0; i < hotCategories.size(); i++) {
            HotCategory hotCategory = hotCategories.get(i);
            HomeFoodVo  homeCategoryVo= new HomeFoodVo();
            homeCategoryVo.foodName=hotCategory.cName;
            homeCategoryVo.imageUrl=hotCategory.imgUrl;
            homeCategoryVo.catid=hotCategory.id;
            list.add(homeCategoryVo);
        }
        homeFoodsRecycleView.loadData(list);
    }

    /**
     * Uses the same field mapping as the other recipe lists; the counts become text, so a
     * viewCount of 305 becomes "305".
     */
    private void showFoodListView(List<RecommendCaipu> recommendCaipus){
        List<FoodListVo> list=new ArrayList<>();
        for (int i = 0; i < recommendCaipus.size(); i++) {
            RecommendCaipu recommendCaipu=recommendCaipus.get(i);
            FoodListVo listVo=new FoodListVo();
            listVo.colleatCount=recommendCaipu.favoriteCount+"";
            listVo.foodName=recommendCaipu.caipuName;
            listVo.healthTips=recommendCaipu.healthStr;
            listVo.scanCount=recommendCaipu.viewCount+"";
            listVo.imageUrl=recommendCaipu.imgUrl;
            listVo.caipuCode=recommendCaipu.caipuCode;
            list.add(listVo);
        }
        foodsListRecyclerView.loadDataHeight(list);
    }

    @Override
    public void onNoAD(AdError adError) {
     }

    @Override
    public void onDestroy() {
        // Releases the ad view still held in the field. If no ad ever loaded, the field is null
        // and nothing is destroyed.
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private void refreshAd() {
        try {
            // Asks for a full-width ad whose height follows its content, with video ads set to
            // play muted. loadAD(1) requests a single ad, which matches onADLoaded using only the
            // first one.
            nativeExpressAD = new NativeExpressAD(this.getActivity(),getMyADSize(), "YOUR_APP_ID",
                    "YOUR_PLACEMENT_ID", this);// 传入Activity
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught and reported with a toast; other exceptions
            // from the ad SDK pass through.
            Toast.makeText(getContext(), "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the newest ad view is kept in the field, so an earlier one is destroyed before it
        // is replaced.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // onADClosed may have hidden the container, so the container and its divider are shown
        // again for the new ad.
        if (flContainer.getVisibility() != View.VISIBLE) {
            flContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        if (flContainer.getChildCount() > 0) {
            flContainer.removeAllViews();
        }
        // Only the first ad is used, so the list must hold at least one item or get(0) throws.
        // render is called only after the view has been added to the container.
        nativeExpressADView = list.get(0);
        flContainer.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    /**
     * The render, exposure, click and overlay callbacks take no action. The container is shown
     * before rendering and stays visible whether rendering succeeds or fails.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Hides the container and divider only when the container holds an ad view. The field
        // reference is not cleared here, so onDestroy still destroys that view.
        if (flContainer != null && flContainer.getChildCount() > 0) {
            flContainer.removeAllViews();
            flContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
