/*
 * Base for the app's paged lists. It builds a RecyclerView with a quick adapter and a
 * SmartRefreshLayout, and leaves row filling and page requests to subclasses through convert and
 * loadPage. Each answer comes back through a PageCallBack, which extracts the rows and calls
 * onPageSuccess; that method ends the spinners and advances the page counter. The counter is the
 * only paging state, shared by the refresh and load-more listeners and by the first load in
 * initView.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * A paged list under the title of its manifest label: page 0 first, a pull down starts again at
 * page 0, reaching the list's end loads the next page. Subclasses request a page in loadPage with
 * a PageCallBack.
 */
public abstract class PageListActivity<T> extends BaseActivity {
    /**
     * Protected so subclasses can issue their page requests from loadPage.
     */
    protected WithdrawModel withdrawModel = new WithdrawModel();
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.textView3)).setText(getTitle());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous adapter forwards each row to the subclass's convert, so subclasses never
        // build an adapter. The row layout comes from getItemLayoutId, which subclasses may
        // override.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                PageListActivity.this.convert(helper, item);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // With this off, pulling up does not load more while the rows do not yet fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading, so onPageSuccess replaces the list instead of appending to
                // it.
                page = 0;
                loadPage(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points one past the last page received, because onPageSuccess
                // advanced it.
                loadPage(page);
            }
        });
        // The first load, with page still at its default of 0.
        loadPage(page);
    }

    /**
     * Overridable row layout. The default carries item_title, item_money and item_time, which the
     * simple list subclasses fill.
     */
    protected int getItemLayoutId() {
        return R.layout.page_list_item;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    protected abstract void loadPage(int page);

    /**
     * Example: after the first answer, page becomes 1. A load-more then requests page 1, appends
     * its rows, and page becomes 2. A pull-down resets page to 0, and setNewData replaces
     * everything. An empty list still advances page.
     */
    private void onPageSuccess(List<T> list) {
        // Both spinners are stopped because the callback cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page == 0) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        page++;
    }

    /**
     * Hands a page's rows, taken from the answer by getList, to the list.
     */
    protected abstract class PageCallBack<B> extends RequestCallBack<B> {
        /**
         * Subclasses pick the row list out of their own response type B.
         */
        protected abstract List<T> getList(B data);

        @Override
        protected void onHandleSuccess(B data) {
            onPageSuccess(getList(data));
        }

        @Override
        protected void onHandleError(int errorCode, String msg) {
            // On error page is not advanced, so the next load-more asks for the same page again.
            // The toast shows the message, a colon and the code, e.g. "fail:500".
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            Toast.makeText(PageListActivity.this, msg + ":" + errorCode, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onDisposable(Disposable d) {

        }
    }
}
