/*
 * Lists ad tasks for one category at a time, chosen from a fixed left-hand list of titles, each
 * paired with an ad type. Picking a category or pulling up for more moves the check mark, clears
 * the list, and asks AdListPresenter for that type's ads. onAdListSuccess and onAdListFail then
 * close the refresh and load-more indicators. Each response replaces the whole list and saves its
 * sign, which tooMee item taps need. Taps on items go to a different SDK depending on the item's
 * platform, and the three "more" views open other ad walls.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.LeftGameListBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.ui.activity.JuXiangYouListActivity;
import com.talrelor.huyu.mvp.ui.adapter.AdListAdapter;
import com.talrelor.huyu.mvp.ui.adapter.LeftGameListAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.ArrayList;
import java.util.List;

public class MoneyFragment extends BaseFragment implements AdListView, android.view.View.OnClickListener {

    private AdListPresenter adListPresenter = new AdListPresenter(this);

    private AdListAdapter adListAdapter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private RecyclerView left_recycle;
    private LeftGameListAdapter leftGameListAdapter;
    private List<LeftGameListBean> leftTypeList = new ArrayList<>();

    /**
     * Parallel to adLs: title i is shown for ad type adLs[i], so both arrays must have the same
     * length, because the loops index both by the same i.
     */
    private String[] strLs = new String[]{"热门推荐", "超级简单", "游戏益智", "趣味手游", "捕鱼达人"};

    private int[] adLs = new int[]{4, 5, 1, 2, 3};
    /**
     * Type of the checked category, sent as the first getAdList argument; -1 makes the screen show
     * the three "more" views instead of the list.
     */
    private int adtype;

    private View more_layout1;
    private View more_layout2;
    private View more_layout3;

    @Override
    public void finishCreateView(Bundle state) {
        left_recycle = parentView.findViewById(R.id.left_recycle);
        more_layout1 = parentView.findViewById(R.id.more_layout1);
        more_layout2 = parentView.findViewById(R.id.more_layout2);
        more_layout3 = parentView.findViewById(R.id.more_layout3);


        recyclerView = parentView.findViewById(R.id.recyclerView);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        // Starts with the list shown and the alternative "more" entries hidden.
        recyclerView.setVisibility(View.VISIBLE);
        more_layout1.setVisibility(View.GONE);
        more_layout1.setOnClickListener(this);
        more_layout2.setVisibility(View.GONE);
        more_layout2.setOnClickListener(this);
        more_layout3.setVisibility(View.GONE);
        more_layout3.setOnClickListener(this);


        adListAdapter = new AdListAdapter(getActivity());
        adListAdapter.bindToRecyclerView(recyclerView);
        adListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 3 is the last entry of adLs, so pulling up on the last category just closes
                // the footer.
                if (adtype == 3) {
                    refreshLayout.finishLoadMore();
                } else {
                    // 加载更多时切换到下一个分类
                    for (int i = 0; i < strLs.length; i++) {
                        LeftGameListBean leftGameListBean = leftTypeList.get(i);
                        if (leftGameListBean.isChecked() && i < leftTypeList.size() - 1) {
                            leftGameListBean.setChecked(false);
                            LeftGameListBean leftGameListBean1 = leftTypeList.get(i + 1);
                            leftGameListBean1.setChecked(true);
                            leftGameListAdapter.notifyDataSetChanged();
                            adtype = leftGameListBean1.getAdtype();
                            // Clearing before the request keeps the previous category's items from
                            // showing under the new check mark while loading.
                            adListAdapter.getData().clear();
                            adListAdapter.notifyDataSetChanged();
                            if (adtype != -1) {
                                refreshLayout.setEnableRefresh(true);
                                recyclerView.setVisibility(View.VISIBLE);
                                more_layout1.setVisibility(View.GONE);
                                more_layout2.setVisibility(View.GONE);
                                more_layout3.setVisibility(View.GONE);

                                // The load-more footer stays open until onAdListSuccess or
                                // onAdListFail closes it.
                                adListPresenter.getAdList(adtype + "", "0", "1");
                            } else {
                                // No request is made on this branch, so the footer is closed here
                                // and pull-to-refresh is turned off.
                                refreshLayout.setEnableRefresh(false);
                                refreshLayout.finishLoadMore();

                                recyclerView.setVisibility(View.GONE);
                                more_layout1.setVisibility(View.VISIBLE);
                                more_layout2.setVisibility(View.VISIBLE);
                                more_layout3.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }

                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A type of -1 has nothing to fetch, so the "more" views are shown and the refresh
                // is closed at once; any other type reloads the same category.
                if (adtype == -1) {
                    recyclerView.setVisibility(View.GONE);
                    more_layout1.setVisibility(View.VISIBLE);
                    more_layout2.setVisibility(View.VISIBLE);
                    more_layout3.setVisibility(View.VISIBLE);

                    refreshLayout.finishRefresh();
                } else {
                    adListPresenter.getAdList(adtype + "", "0", "1");
                }
            }
        });
        // Load more only fires once the list fills the screen, so a short category does not jump
        // to the next one by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        adListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AdListBean.ListBean> listBeans = adListAdapter.getData();
                // Guards against a tap landing while the list is being cleared for a category
                // switch.
                if (listBeans.size() > 0) {
                    AdListBean.ListBean bean = listBeans.get(position);
                    // Platform 1 goes to the XW page, 2 to tooMee with the sign from the latest
                    // successful response, and 3 to the Pceggs detail page; any other value does
                    // nothing.
                    if (bean.getPlatform() == 1) {
                        //闲玩广告
                        SkipGameUtils.skip2XW(bean.getAdid());
                    } else if (bean.getPlatform() == 2) {
                        //2 tooMee 跳转
                        SkipGameUtils.skip2TooMee(bean.getAdid(), sign, getActivity());
                    } else if (bean.getPlatform() == 3) {
                        // The last argument is the FileProvider authority handed to the Pceggs
                        // SDK.
                        PceggsWallUtils.loadDetailAd(getActivity(), bean.getInfourl(), "com.talrelor.huyu.TTFileProvider");
                    }
                }
            }
        });

        // Builds one entry per title, with only the first checked, so exactly one category starts
        // selected.
        for (int i = 0; i < strLs.length; i++) {
            LeftGameListBean leftGameListBean = new LeftGameListBean();
            leftGameListBean.setTitle(strLs[i]);
            leftGameListBean.setAdtype(adLs[i]);
            if (i == 0) {
                leftGameListBean.setChecked(true);
            } else {
                leftGameListBean.setChecked(false);
            }
            leftTypeList.add(leftGameListBean);
        }
        leftGameListAdapter = new LeftGameListAdapter(leftTypeList);
        left_recycle.setAdapter(leftGameListAdapter);
        left_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Checks only the tapped entry, then runs the same switch as load more: clear the list,
        // and either request the new type or show the "more" views.
        leftGameListAdapter.setOnCheckLeftTypeCallBack(position -> {
            for (int i = 0; i < strLs.length; i++) {
                if (i == position) {
                    leftTypeList.get(position).setChecked(true);
                } else {
                    leftTypeList.get(i).setChecked(false);
                }
            }
            leftGameListAdapter.notifyDataSetChanged();
            adtype = leftTypeList.get(position).getAdtype();
            adListAdapter.getData().clear();
            adListAdapter.notifyDataSetChanged();
            if (adtype != -1) {
                refreshLayout.setEnableRefresh(true);
                recyclerView.setVisibility(View.VISIBLE);
                more_layout1.setVisibility(View.GONE);
                more_layout2.setVisibility(View.GONE);
                more_layout3.setVisibility(View.GONE);

                adListPresenter.getAdList(adtype + "", "0", "1");
            } else {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.finishLoadMore();

                recyclerView.setVisibility(View.GONE);
                more_layout1.setVisibility(View.VISIBLE);
                more_layout2.setVisibility(View.VISIBLE);
                more_layout3.setVisibility(View.VISIBLE);
            }
        });

        // The first load uses the first entry's type, which matches the entry checked above.
        adtype = leftTypeList.get(0).getAdtype();
        adListPresenter.getAdList(adtype + "", "0", "1");

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_money;
    }

    /**
     * Set from each successful response and read on tooMee item taps; it stays null until the
     * first success.
     */
    private String sign;

    @Override
    public void onAdListSuccess(AdListBean adListBean) {
        refreshLayout.finishRefresh();
        List<AdListBean.ListBean> listBeans = adListBean.getList();
        sign = adListBean.getSign();
        refreshLayout.finishLoadMore();
        // setNewData replaces the list instead of appending, so load more never adds pages within
        // a category and moves to the next category instead.
        adListAdapter.setNewData(listBeans);
    }

    @Override
    public void onAdListFail(int code, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Shows the server message and code joined by a colon.
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Built for every tap but started only for the two cases that add a "platform" extra.
        Intent intent = new Intent(getActivity(), JuXiangYouListActivity.class);
        switch (view.getId()) {
            case R.id.more_layout1:
                // Opens the XW wall using the invite code stored in preferences and the device
                // OAID.
                XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.INVITE_CODE, ""))
                        .pageType(0).msaOAID(TelephoneUtil.getOaid())
                        .build());
                break;
            case R.id.more_layout2:
                // The platform is passed as a String extra, "3" here and "2" below.
                intent.putExtra("platform","3");
                startActivity(intent);
                break;
            case R.id.more_layout3://toomee
                intent.putExtra("platform","2");
                startActivity(intent);
                break;
        }
    }
}
