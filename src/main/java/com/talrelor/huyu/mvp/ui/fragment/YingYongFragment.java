/*
 * Lists ads in a RecyclerView and, on a tap, starts the launcher that the ad's platform code
 * selects. The ad list is requested once, when the view is created. The success callback replaces
 * the adapter's data and keeps the response sign for platform 2 launches.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.ui.adapter.AdListAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;

import java.util.List;

public class YingYongFragment extends BaseFragment implements AdListView {

    private AdListAdapter adListAdapter;
    /**
     * Sign from the latest ad list response. It is null until a response arrives and is used only
     * for platform 2.
     */
    private String sign;

    private AdListPresenter adListPresenter = new AdListPresenter(this);

    public YingYongFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ying_yong;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        RecyclerView recyclerView = parentView.findViewById(R.id.recycleView);
        adListAdapter = new AdListAdapter(getActivity());
        adListAdapter.bindToRecyclerView(recyclerView);
        adListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AdListBean.ListBean> list = adListAdapter.getData();
                // The size check skips taps while the adapter holds no data. The position comes
                // from the same adapter, so it indexes this list.
                if (list.size() > 0) {
                    // Platform codes 1, 2 and 3 map to the same launchers as the featured card in
                    // OneYuanFragment, and any other code does nothing.
                    AdListBean.ListBean data = list.get(position);
                    if (data.getPlatform() == 1) {
                        SkipGameUtils.skip2XW(data.getAdid());
                    } else if (data.getPlatform() == 2) {
                        SkipGameUtils.skip2TooMee(data.getAdid(), sign, getActivity());
                    } else if (data.getPlatform() == 3) {
                        PceggsWallUtils.loadDetailAd(getActivity(), data.getInfourl(), "com.talrelor.huyu.TTFileProvider");
                    }
                }
            }
        });

        adListPresenter.getAdList("4", "0", "3");

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onAdListSuccess(AdListBean bean) {
        List<AdListBean.ListBean> list = bean.getList();
        sign = bean.getSign();
        // setNewData replaces the whole list rather than appending to it, so each response shows
        // only its own entries.
        adListAdapter.setNewData(list);
    }

    @Override
    public void onAdListFail(int code, String msg) {
        // The toast shows message, colon and code, the same format as the other fragments.
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }
}
