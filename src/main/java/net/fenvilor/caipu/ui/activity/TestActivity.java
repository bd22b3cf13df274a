/*
 * Demo screen that fills a FoodsListRecyclerView with ten copies of one fixed FoodListVo. It
 * answers pull-to-refresh and load-more with a toast and loads nothing new.
 */
package net.fenvilor.caipu.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodListVo;
import net.fenvilor.caipu.util.ToastUtil;

public class TestActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    FoodsListRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        List<FoodListVo> list = new ArrayList<FoodListVo>();
        // Ten identical rows; imageUrl and caipuCode stay unset.
        for (int i = 0; i < 10; i++) {
            FoodListVo vo = new FoodListVo();
            vo.colleatCount = "12";
            vo.foodName = "糖醋小排骨";
            vo.healthTips = "健康体会";
            vo.scanCount = "235";
            list.add(vo);
        }
        recyclerView.loadAllData(list);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                                                   @Override
                                                   public void onRefresh() {
                                                       ToastUtil.showShortlToast(mInstance, "onRefresh");
                                                       // No request runs, so each handler resets the list's
                                                       // pull state right after its toast.
                                                       recyclerView.setPullLoadMoreCompleted();
                                                   }

                                                   @Override
                                                   public void onLoadMore() {
                                                       ToastUtil.showShortlToast(mInstance, "onLoadMore");
                                                       recyclerView.setPullLoadMoreCompleted();
                                                   }
                                               }
        );
    }
}
