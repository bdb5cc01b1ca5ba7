/*
 * Shows ads from the presenter as a paged list with pull-to-refresh and load-more, and opens a
 * tapped ad through one of three platform helpers. A page counter starts at 0, goes out as a
 * string with each request and rises by one after each successful response, whose items are added
 * to the end of the list. Refresh and every resume set it back to 0 and clear the list before
 * requesting again. Each response also replaces the sign used when opening a platform-2 ad.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.presenter.JoinAdPresenter;
import com.talrelor.huyu.mvp.ui.adapter.JoinAdAdapter;
import com.talrelor.huyu.mvp.view.JoinAdView;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class JoinAdFragment extends BaseFragment implements JoinAdView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private JoinAdAdapter joinAdAdapter;
    private JoinAdPresenter joinAdPresenter = new JoinAdPresenter(this);
    /**
     * Index of the next page to request. Only onJoinListSuccess moves it forward, so after a
     * failed load the same page is asked for again.
     */
    private int page;
    /**
     * Sign from the latest successful response, passed when opening a platform-2 ad. It is null
     * until a response arrives.
     */
    private String joinSign;
    private View emptyText;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_join_ad;
    }

    @Override
    public void finishCreateView(Bundle state) {
        emptyText = parentView.findViewById(R.id.textView130);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        recyclerView = parentView.findViewById(R.id.recyclerView);
        joinAdAdapter = new JoinAdAdapter(getActivity());
        joinAdAdapter.bindToRecyclerView(recyclerView);
        joinAdAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(joinAdAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Asks for the current page. The counter only moves once the response succeeds.
                joinAdPresenter.getJoinAdList(page + "");

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Cleared first so that the results added by onJoinListSuccess don't follow stale
                // items.
                joinAdAdapter.getData().clear();
                joinAdAdapter.notifyDataSetChanged();
                joinAdPresenter.getJoinAdList(page + "");
            }
        });
        // Load-more is turned off while the items don't fill the screen, so a short list does not
        // trigger a page request on its own.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        joinAdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JoinAdBean.ListDTO listDTO = joinAdAdapter.getData().get(position);
                // Platform 1, 2 and 3 each open the ad through their own helper. Any other
                // platform value does nothing.
                if (listDTO.getPlatform() == 1) {
                    SkipGameUtils.skip2XW(listDTO.getAdid());
                }else if (listDTO.getPlatform()==2){
                    SkipGameUtils.skip2TooMee(listDTO.getAdid(), joinSign, getActivity());
                }else if (listDTO.getPlatform()==3){
                    // The info URL and the app's file provider authority are passed to the
                    // platform helper.
                    PceggsWallUtils.loadDetailAd(getActivity(),listDTO.getInfourl(), "com.talrelor.huyu.TTFileProvider");
                }
            }
        });

    }

    @Override
    public void onJoinListSuccess(JoinAdBean data) {
        this.joinSign = data.getSign();
        List<JoinAdBean.ListDTO> dataList = data.getList();
        joinAdAdapter.addData(dataList);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The empty view shows only when the first page comes back empty. For example, an empty
        // page 0 shows it, while an empty page 2 hides it and keeps the items already loaded.
        if (page == 0 && dataList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
        }
        // Moves forward even for an empty page, so the next load-more asks for the page after it.
        page = page + 1;
    }

    @Override
    public void onJoinListFail(int tag, String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Shows the message and tag joined by a colon, such as msg:tag.
        Toast.makeText(getActivity(), msg + ":" + tag, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onFragmentResume(boolean first, boolean isViewCreated) {
        super.onFragmentResume(first, isViewCreated);
        // Each resume discards the list and starts again from the first page.
        page = 0;
        joinAdAdapter.getData().clear();
        joinAdAdapter.notifyDataSetChanged();
        joinAdPresenter.getJoinAdList(page + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
