/*
 * Search screen for recipes: the user types a keyword, taps a hot word or taps a past search, and
 * every path ends in doSearch, which stores the text in the search history table and opens the
 * result screen with it. onCreate binds the views, opens the history DAO, wires the keyboard's
 * search action, then fills the hot-word list from a network call and the history list from the
 * local database. Both lists reuse CatetoryChild2Entity and put each word into its cName. Their
 * click listeners look up the word by position in the source list that built the rows.
 */
package net.fenvilor.caipu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.R;
import net.fenvilor.caipu.db.dao.SearchHistoryDao;
import net.fenvilor.caipu.db.dao.table.SearchHistoryTable;
import net.fenvilor.caipu.entity.response.CommonListResponse;
import net.fenvilor.caipu.entity.response.entity.CatetoryChild2Entity;
import net.fenvilor.caipu.ui.adapter.BaseRecyclerAdapter;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.view.FoodSelectRecyclerView;
import net.fenvilor.caipu.ui.vo.SearchResultVo;
import net.fenvilor.caipu.util.InputTools;
import net.fenvilor.caipu.util.ToastUtil;
import net.fenvilor.caipu.util.statubar.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 菜谱搜索
 *
 */
public class FoodSearchActivity extends BaseActivity {

    /**
     * Shows past searches read from the local table; this activity fills it once, in onCreate.
     */
    @BindView(R.id.foodSelectHistoryRecyclerView)
    FoodSelectRecyclerView foodSelectHistoryRecyclerView;

    /**
     * Shows hot words from the server; it stays empty if the request fails or returns no body.
     */
    @BindView(R.id.foodSelectRecyclerView)
    FoodSelectRecyclerView foodSelectRecyclerView;

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Created in onCreate before the history is read or any search is saved, since both use it.
     */
    private SearchHistoryDao searchHistoryDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_select);
        StatusBarCompat.setStatusBarColor(mInstance, getResources().getColor(R.color.colorPrimary));
        // Binding must come before initView and the two list loads, which all touch the bound
        // views.
        ButterKnife.bind(this);
        searchHistoryDao = new SearchHistoryDao(mInstance);
        initView();
        requestHotData();
        // History is read synchronously, so it shows at once; searches made here are stored, but
        // this activity does not reload the list while it stays open.
        requestSearcheHistoryData();
    }

    @OnClick(R.id.backIv)
    public void back(View v) {
        finish();
    }

    private void initView() {
        // Focus goes to the field so typing can start at once.
        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search; other editor actions fall
                // through untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = etSearch.getEditableText().toString();
                    // TextUtils.isEmpty is true only for null or a zero-length string, so text
                    // made only of spaces is still searched.
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtil.showShortlToast(mInstance, "请输入搜索内容");
                    } else {
                        doSearch(searchStr);
                        InputTools.HideKeyboard(etSearch);
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    /**
     * Every search, typed or tapped, is written to history before the result screen opens, so a
     * repeated search is inserted again unless SearchHistoryDao merges repeats.
     */
    private void doSearch(String searchStr) {
        saveData(searchStr);
        SearchResultVo vo = new SearchResultVo();
        vo.searchText = searchStr;
        IntentController.intentToSearchResultActivity(mInstance, vo);
    }

    private void requestHotData() {
        Call<CommonListResponse> call = mHttpHelper.getHotSerchWords();
        call.enqueue(new Callback<CommonListResponse>() {
            @Override
            public void onResponse(Call<CommonListResponse> call, Response<CommonListResponse> response) {
                // A non-2xx or empty reply has no body: the hot words then stay empty.
                if (response.body() == null) {
                    return;
                }
                // Kept final so the click listener below can map a tapped position back to the
                // word.
                final List<String> data = response.body().data;
                List<CatetoryChild2Entity> tmpData = new ArrayList<CatetoryChild2Entity>();
                for (int i = 0; i < data.size(); i++) {
                    String item = data.get(i);
                    CatetoryChild2Entity entity = new CatetoryChild2Entity();
                    entity.cName = item;
                    tmpData.add(entity);
                }
                foodSelectRecyclerView.loadData(tmpData);
                foodSelectRecyclerView.getAdapter().setmOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Setting the field first leaves the tapped word in the search box when
                        // the user comes back to this screen.
                        String searchText = data.get(position);
                        etSearch.setText(searchText);
                        doSearch(searchText);
                    }
                });
            }

            // A failed request is ignored, and the hot-word list keeps whatever it already showed.
            @Override
            public void onFailure(Call<CommonListResponse> call, Throwable t) {

            }
        });
    }

    private void requestSearcheHistoryData() {
        // queryAll runs on the calling thread; an empty table gives an empty history list.
        final List<SearchHistoryTable> data = searchHistoryDao.queryAll();

        List<CatetoryChild2Entity> tmpData = new ArrayList<CatetoryChild2Entity>();

        for (int i = 0; i < data.size(); i++) {
            CatetoryChild2Entity entity = new CatetoryChild2Entity();
            entity.cName = data.get(i).searchText;
            tmpData.add(entity);
        }

        foodSelectHistoryRecyclerView.loadData(tmpData);

        foodSelectHistoryRecyclerView.getAdapter().setmOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list that built the rows, so each row maps to its
                // record.
                SearchHistoryTable item = data.get(position);
                etSearch.setText(item.searchText);
                doSearch(item.searchText);
            }
        });
    }

    private void saveData(String searchStr) {
        SearchHistoryTable table = new SearchHistoryTable();
        table.searchText = searchStr;
        searchHistoryDao.insert(table);
    }
}
