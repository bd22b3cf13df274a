/*
 * Shows the detail screen for one recipe, using a FoodListVo passed in the launching intent under
 * "detail". onCreate records the recipe in the local MeishiDao store and fills the header views
 * from the intent data. It then asks the server for ingredients, cooking steps and
 * recommendations, and each of these fills a non-scrolling RecyclerView inside the outer
 * ScrollView. Collect state lives only in the database: transTable re-reads the row for the recipe
 * code on each call, so the icon, the toggle and the insert all work from stored state. Sharing
 * goes through a popup and ShareController, and a single native express ad is loaded into a banner
 * container and destroyed with the activity.
 */
package net.fenvilor.caipu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.db.dao.table.MeishiTable;
import net.fenvilor.caipu.entity.CommonResponse;
import net.fenvilor.caipu.entity.request.FoodDetailRequest;
import net.fenvilor.caipu.entity.response.FoodDetailResponse;
import net.fenvilor.caipu.entity.response.entity.FoodDetailBuredensEntity;
import net.fenvilor.caipu.entity.response.entity.FoodDetailMakeEntity;
import net.fenvilor.caipu.entity.response.entity.RecommendCaipu;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.ui.adapter.BaseRecyclerAdapter;
import net.fenvilor.caipu.ui.adapter.FoodDetailCookMethodAdapter;
import net.fenvilor.caipu.ui.adapter.FoodDetailMaterialseAdapter;
import net.fenvilor.caipu.ui.adapter.FoodDetailYouLikeAdapter;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.controller.ShareController;
import net.fenvilor.caipu.ui.view.SharePopupWindown;
import net.fenvilor.caipu.ui.vo.FoodDetailCookMethodVo;
import net.fenvilor.caipu.ui.vo.FoodDetailMeaerialseVo;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.util.ImageUtil;
import net.fenvilor.caipu.util.ToastUtil;
import net.fenvilor.caipu.util.statubar.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as its own NativeExpressAD listener. Only onADLoaded and onADClosed change the screen,
 * and the other callbacks do nothing.
 */
public class FoodDetailActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Holds the ad view. It is made VISIBLE in onADLoaded and GONE in onADClosed.
     */
    @BindView(R.id.bannerContainer)
    FrameLayout flContainer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFoodIntroduce)
    TextView tvFoodIntroduce;
    @BindView(R.id.tvFoodName)
    TextView tvFoodName;
    @BindView(R.id.tvScanCount)
    TextView tvScanCount;
    @BindView(R.id.tvCollectCount)
    TextView tvCollectCount;
    @BindView(R.id.ivFoodThumb)
    ImageView ivFoodThumb;
    @BindView(R.id.materialseRecyclerView)
    RecyclerView materialseRecyclerView;
    @BindView(R.id.cookMethodRecyclerView)
    RecyclerView cookMethodRecyclerView;
    @BindView(R.id.youLikeRecyclerView)
    RecyclerView youLikeRecyclerView;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    /**
     * Recipe summary from the intent, read by nearly every method here, so it must be set before
     * inseartData runs. Its counts are held as strings and must parse as integers for transTable.
     */
    private FoodListVo foodListVo;
    private MeishiDao meishiDao;
    private SharePopupWindown sharePopupWindown;
    private ShareController shareController;
    private NativeExpressAD nativeExpressAD;
    /**
     * Ad view currently shown, kept so it can be destroyed when a newer ad arrives or the activity
     * ends.
     */
    private NativeExpressADView nativeExpressADView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.main_color));
        // Read first because the database insert, the header text and the request all use it. A
        // missing "detail" extra leaves it null and the calls that follow fail.
        foodListVo = (FoodListVo) getIntent().getSerializableExtra("detail");
        meishiDao = new MeishiDao(mInstance);
        shareController = new ShareController(this);
        sharePopupWindown = new SharePopupWindown(mInstance);
        // The insert runs before initView so that the lookup in initTitle finds a stored row and
        // shows its collect state.
        inseartData();
        initView();
        scrollToTop();
        // Network data arrives later, and until then the three lists have no adapter.
        requestData();
        refreshAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no ad has loaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private void initView() {
        initTitle();
        ImageUtil.display(mInstance, ivFoodThumb, foodListVo.imageUrl);
        tvFoodIntroduce.setText(foodListVo.healthTips);
        tvCollectCount.setText(foodListVo.colleatCount + "收藏");
        tvScanCount.setText(foodListVo.scanCount + "浏览");
        tvFoodName.setText(foodListVo.foodName);
    }

    private void initTitle() {
        tvTitle.setText(foodListVo.foodName);
        // transTable reads the stored row, so the icon reflects a collect made on an earlier
        // visit.
        switchCollectView(transTable().isCollect);
    }

    private void scrollToTop() {
        // Posting defers the scroll until the view has been laid out, so fullScroll acts on
        // measured content rather than on an empty layout.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 初始化食材adapter
     *
     * @param buredensEntities
     */
    private void initMaterialseAdapter(List<FoodDetailBuredensEntity> buredensEntities) {
        FoodDetailMaterialseAdapter adapter = new FoodDetailMaterialseAdapter(mInstance);
        // Vertical scrolling is turned off so the list does not scroll on its own and the
        // surrounding ScrollView moves the whole page.
        materialseRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialseRecyclerView.setAdapter(adapter);
        List<FoodDetailMeaerialseVo> list = new ArrayList<FoodDetailMeaerialseVo>();
        // Copies each ingredient's name and amount into a key/value item for the adapter. An empty
        // list shows no rows.
        for (int i = 0; i < buredensEntities.size(); i++) {
            FoodDetailBuredensEntity foodDetailBuredensEntity = buredensEntities.get(i);
            FoodDetailMeaerialseVo vo = new FoodDetailMeaerialseVo();
            vo.meaerialseKey = foodDetailBuredensEntity.burdensName;
            vo.meaerialseValue = foodDetailBuredensEntity.burdensContent;
            list.add(vo);
        }
        adapter.loadData(list);
    }

    /**
     * 初始化制作方法adapter
     *
     * @param makeEntities
     */
    private void initCookMethodAdapter(List<FoodDetailMakeEntity> makeEntities) {
        FoodDetailCookMethodAdapter adapter = new FoodDetailCookMethodAdapter(mInstance);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mInstance) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cookMethodRecyclerView.setLayoutManager(linearLayoutManager);
        cookMethodRecyclerView.setAdapter(adapter);
        List<FoodDetailCookMethodVo> list = new ArrayList<FoodDetailCookMethodVo>();
        // Each step keeps its text and image URL, in the order the server sent them.
        for (int i = 0; i < makeEntities.size(); i++) {
            FoodDetailMakeEntity foodDetailMakeEntity = makeEntities.get(i);
            FoodDetailCookMethodVo vo = new FoodDetailCookMethodVo();
            vo.cookText = foodDetailMakeEntity.info;
            vo.cookImage = foodDetailMakeEntity.imgUrl;
            list.add(vo);
        }
        adapter.loadData(list);
    }

    /**
     * 初始化你可能喜欢的adapter
     *
     * @param likeCaipus
     */
    private void initYouLikeAdapter(final List<RecommendCaipu> likeCaipus) {
        final FoodDetailYouLikeAdapter adapter = new FoodDetailYouLikeAdapter(mInstance);
        // Two-column grid, also non-scrolling for the same reason as the lists above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mInstance, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        youLikeRecyclerView.setLayoutManager(gridLayoutManager);
        youLikeRecyclerView.setAdapter(adapter);
        adapter.loadData(likeCaipus);
        adapter.setmOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list that was given to loadData, so the recipe opened
                // is the one that was tapped.
                RecommendCaipu recommendCaipu = likeCaipus.get(position);
                FoodListVo foodListVo = new FoodListVo();
                foodListVo.caipuCode = recommendCaipu.caipuCode;
                // Counts become strings, e.g. 12 becomes "12", which transTable later parses back
                // with Integer.valueOf.
                foodListVo.colleatCount = recommendCaipu.favoriteCount + "";
                foodListVo.scanCount = recommendCaipu.viewCount + "";
                foodListVo.foodName = recommendCaipu.caipuName;
                foodListVo.healthTips = recommendCaipu.healthStr;
                foodListVo.imageUrl = recommendCaipu.imgUrl;
                // This screen closes before the new detail opens, so following recommendations
                // replaces the screen instead of stacking detail screens.
                FoodDetailActivity.this.finish();
                IntentController.intentToFoodDetailActivity(mInstance, foodListVo);
            }
        });
    }

    @OnClick(R.id.flBack)
    public void doBack() {
        finish();
    }

    @OnClick(R.id.ding)
    public void ding() {
        scrollToTop();
    }

    @OnClick(R.id.ivCollect)
    public void collect() {
        // Reads the stored state and then flips it. The toast text is chosen from the state before
        // the flip.
        MeishiTable table = transTable();
        if (table.isCollect) {
            ToastUtil.showShortlToast(mInstance, "取消收藏");
            doCollect(false);
        } else {
            ToastUtil.showShortlToast(mInstance, "收藏成功");
            doCollect(true);
        }
    }

    @OnClick(R.id.ivShare)
    public void share() {
        sharePopupWindown.show();
    }

    @OnClick(R.id.llQuan)
    public void shareQuan() {
        shareController.share(SHARE_MEDIA.WEIXIN_CIRCLE, sharePopupWindown);
    }

    @OnClick(R.id.llWeixin)
    public void shareWeixin() {
        shareController.share(SHARE_MEDIA.WEIXIN, sharePopupWindown);
    }

    @OnClick(R.id.llQQ)
    public void shareQQ() {
        shareController.share(SHARE_MEDIA.QQ, sharePopupWindown);
    }

    /**
     * 获取菜谱详情信息
     */
    private void requestData() {
        FoodDetailRequest request = new FoodDetailRequest();
        // The server looks the recipe up by the same code that keys the local database row.
        request.code = foodListVo.caipuCode;
        Call<CommonResponse<FoodDetailResponse>> call = mHttpHelper.getFoodDetailInfo(request);
        call.enqueue(new CommonCallback<CommonResponse<FoodDetailResponse>>() {

            @Override
            public void onSuccess(Call<CommonResponse<FoodDetailResponse>> call, Response<CommonResponse<FoodDetailResponse>> response) {
                // The body's data supplies all three lists. Each adapter is created only here, on
                // a successful reply.
                FoodDetailResponse foodDetailResponse = response.body().data;
                initMaterialseAdapter(foodDetailResponse.buredens);
                initCookMethodAdapter(foodDetailResponse.makes);
                initYouLikeAdapter(foodDetailResponse.recommend);
            }

            // On failure nothing is shown and the three lists stay without adapters.
            @Override
            public void onFail(Call<CommonResponse<FoodDetailResponse>> call, String code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void doCollect(boolean isCollect) {
        // Fetches a fresh row instead of reusing one, saves the new flag and time through update,
        // and then sets the icon from the saved value.
        MeishiTable meishiTable = transTable();
        meishiTable.isCollect = isCollect;
        meishiTable.collectDate = new Date();
        meishiDao.update(meishiTable);
        switchCollectView(meishiTable.isCollect);
    }

    private void switchCollectView(boolean isCollect) {
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.food_detail_collect_true);
        } else {
            ivCollect.setImageResource(R.mipmap.food_detail_collect_false);
        }
    }

    private void inseartData() {
        // insertOrUpdate also stores the historyDate that transTable stamps, so each opening
        // records a view time.
        meishiDao.insertOrUpdate(transTable());
    }

    private MeishiTable transTable() {
        // Looks the recipe up by caipuCode. When there are several matches, only the first is
        // used.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("caipuCode", foodListVo.caipuCode);
        List<MeishiTable> list = meishiDao.queryList(params);
        MeishiTable meishiTable = null;
        // For an existing row only historyDate is refreshed, and the stored counts and collect
        // flag are kept.
        if (null != list && list.size() > 0) {
            meishiTable = list.get(0);
            meishiTable.historyDate = new Date();
        } else {
            // A new row is built from the intent data. Integer.valueOf throws
            // NumberFormatException if a count is not numeric, e.g. "1.2k".
            meishiTable = new MeishiTable();
            meishiTable.caipuCode = foodListVo.caipuCode;
            meishiTable.caipuName = foodListVo.foodName;
            meishiTable.favoriteCount = Integer.valueOf(foodListVo.colleatCount);
            meishiTable.viewCount = Integer.valueOf(foodListVo.scanCount);
            meishiTable.healthStr = foodListVo.healthTips;
            meishiTable.imgUrl = foodListVo.imageUrl;
            meishiTable.historyDate = new Date();
        }
        return meishiTable;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share popup. It leaves the screen only when no popup is
        // showing.
        if (sharePopupWindown.isShowing()) {
            sharePopupWindown.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void refreshAd() {
        try {
            // Full width with automatic height. This activity receives the load and render
            // callbacks.
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID", this);
            // Video ads start muted when they autoplay.
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
            // Requests one ad, and onADLoaded takes the first view from the result.
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed, and the container's old children are cleared, so only
        // the new ad remains shown.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (flContainer.getVisibility() != View.VISIBLE) {
            flContainer.setVisibility(View.VISIBLE);
        }
        if (flContainer.getChildCount() > 0) {
            flContainer.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        flContainer.addView(nativeExpressADView);
        // render is called after addView, once the view is inside the container.
        nativeExpressADView.render();
    }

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
        // Hides the banner area only when it holds an ad view.
        if (flContainer != null && flContainer.getChildCount() > 0) {
            flContainer.removeAllViews();
            flContainer.setVisibility(View.GONE);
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
