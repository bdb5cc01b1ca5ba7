/*
 * Home screen fragment that fills several lists from four presenters and keeps two of them moving
 * with self-reposting runnables. finishCreateView wires the views and starts the ad-list, all-make
 * and ZhuanBang requests. A successful ad-list response then requests the join-ad list, so the
 * playing row is built after the JingXuan carousel and can fall back to its data. joinSign from
 * the join response is shared by the click handlers that call skip2TooMee. handler drives the
 * carousel, and allMakeHandler drives the rotating Dajia list; both are cleared in onDestroy, and
 * the second is also stopped and restarted as the fragment pauses and resumes.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.presenter.AllMakePresenter;
import com.talrelor.huyu.mvp.presenter.DianWoPresenter;
import com.talrelor.huyu.mvp.presenter.JoinAdPresenter;
import com.talrelor.huyu.mvp.ui.activity.DailyActivity;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.mvp.ui.adapter.BangdanAdapter;
import com.talrelor.huyu.mvp.ui.adapter.DajiaAdapter;
import com.talrelor.huyu.mvp.ui.adapter.JingXuanAdapter;
import com.talrelor.huyu.mvp.ui.adapter.PlayingGameAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.mvp.view.AllMakeView;
import com.talrelor.huyu.mvp.view.DianWoView;
import com.talrelor.huyu.mvp.view.JoinAdView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.talrelor.huyu.widget.dialog.DianWoDialog;
import com.talrelor.huyu.widget.view.DajiaLinearLayoutManager;
import com.talrelor.huyu.widget.view.MoveImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for all four presenters, so every success and failure callback below lands on
 * this fragment.
 */
public class HomeFragment extends BaseFragment implements AdListView, JoinAdView, DianWoView, AllMakeView {

    /**
     * Each presenter is built at field initialisation with this fragment as its view.
     */
    private AdListPresenter adListPresenter = new AdListPresenter(this);
    private JoinAdPresenter joinAdPresenter = new JoinAdPresenter(this);
    private DianWoPresenter dianWoPresenter = new DianWoPresenter(this);
    private AllMakePresenter allMakePresenter = new AllMakePresenter(this);
    private SwipeRefreshLayout main_refresh;
    private RecyclerView recycle_jingxuan;
    private JingXuanAdapter jingXuanAdapter;
    private RecyclerView recycle_playing;
    private PlayingGameAdapter playingGameAdapter;
    /**
     * Backing list for PlayingGameAdapter, cleared and rebuilt on each join-list success; its
     * first entry is then always a header of item type 1.
     */
    private List<JoinAdBean.ListDTO> mlist = new ArrayList<>();
    /**
     * Stays null until the first join-list success, so item clicks before that pass null to
     * skip2TooMee.
     */
    private String joinSign;
    private LinearLayoutManager linearLayoutManager1;
    /**
     * Used only for mRun, so removeCallbacksAndMessages(null) on it stops the carousel without
     * touching the Dajia loop.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    //移动
    private Runnable mRun = new Runnable() {
        @Override
        public void run() {
            // Advances the carousel two items past the last fully visible one and wraps at the
            // end. For example, with 6 items and position 3 fully visible, index 5 is below 6, so
            // it smooth-scrolls to 5. On the next run, with 5 visible, index 7 is 6 or more, so it
            // jumps back to 0.
            List<AdListBean.ListBean> data = jingXuanAdapter.getData();
            int position = linearLayoutManager1.findLastCompletelyVisibleItemPosition();
            int index = position + 2;
            if (index >= data.size()) {
                recycle_jingxuan.scrollToPosition(0);
            } else {
                recycle_jingxuan.smoothScrollToPosition(index);
            }
            // Reposts itself every 2000 ms, so the loop runs until the handler's callbacks are
            // removed.
            handler.postDelayed(mRun, 2000);
        }
    };
    /**
     * 大家做榜单
     */
    private DajiaAdapter dajiaAdapter;

    /**
     * Full server list that allMakeRun cycles through; only set by a non-empty response.
     */
    private AllMakeBean allMakeBean;
    private RecyclerView dajia_recyclerView;
    /**
     * Displayed Dajia rows; allMakeRun mutates it in place and then notifies the adapter.
     */
    private List<AllMakeBean.ListBean> allMakeList = new ArrayList<>();
    /**
     * Null until the first non-empty all-make response; the lifecycle methods check this before
     * touching it.
     */
    private Handler allMakeHandler = null;
    /**
     * Index in allMakeBean's list of the item most recently inserted at the top.
     */
    private int addIndex;

    private Runnable allMakeRun = new Runnable() {
        @Override
        public void run() {
            Log.e("allMakeHandler", "size:" + allMakeList.size());
            //去掉第5条数据
            if (allMakeList.size() > 5) {
                AllMakeBean.ListBean bean5 = allMakeList.get(4);
                allMakeList.remove(bean5);
            }

            // Wraps through the full list; with 3 items the inserted indexes go 1, 2, 0, 1, and so
            // on. The list cannot be empty here because onAllMakeSuccess returns early on empty
            // data.
            addIndex++;
            List<AllMakeBean.ListBean> all_list = allMakeBean.getList();
            if (addIndex >= all_list.size()) {
                addIndex = 0;
            }
            Log.e("allMakeHandler", "addIndex:" + addIndex);
            AllMakeBean.ListBean addBean = all_list.get(addIndex);
            // The newest item goes in at position 0, and the scroll to 0 keeps it in view while
            // SlideInLeftAnimator plays the insert.
            allMakeList.add(0, addBean);
            dajiaAdapter.notifyItemInserted(0);
            dajia_recyclerView.getLayoutManager().scrollToPosition(0);
            allMakeHandler.postDelayed(allMakeRun, 2000);
        }
    };

    /**
     * 赚帮榜单
     */
    private ZhuanBangBean zhuanBangBean;
    private TextView todayText;
    private TextView yesterdayText;
    private BangdanAdapter bangdanAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // userInfo may be null, which is why the balance fields are only filled inside the null
        // check below.
        String str_user_info = PreferenceUtil.getString(Constants.USER_INFO, "");
        UserInfo userInfo = JSON.parseObject(str_user_info, UserInfo.class);

        // Only starts the request; the dialog itself opens in onSuccessDianWo.
        parentView.findViewById(R.id.textView106).setOnClickListener(v -> {
            dianWoPresenter.getDianWoConfig();
        });

        ImageView imageView46 = parentView.findViewById(R.id.imageView46);
        Glide.with(getActivity()).asGif().load(R.mipmap.gif_home_dianwo).into(imageView46);

        main_refresh = parentView.findViewById(R.id.main_refresh);
        // Pull-to-refresh re-requests only the ad list. The join list refreshes through the chain
        // in onAdListSuccess, and the spinner stops in the success or fail callbacks.
        main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adListPresenter.getAdList("2", "0", "1");
            }
        });

        TextView today_balance = parentView.findViewById(R.id.textView12);
        TextView total_balance = parentView.findViewById(R.id.textView13);
        if (userInfo != null) {
            today_balance.setText("" + userInfo.getToday_balance());
            total_balance.setText("" + userInfo.getTotal_balance());
        }

        //动态签到
        Animation animation = new TranslateAnimation(-30, 30, 0, 0);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        MoveImageView imageView16 = parentView.findViewById(R.id.imageView16);
        imageView16.startAnimation(animation);
        imageView16.setOnViewClickCallBack(() -> startActivity(new Intent(getActivity(), DailyActivity.class)));

        recycle_jingxuan = parentView.findViewById(R.id.recycle_jingxuan);
        jingXuanAdapter = new JingXuanAdapter();
        // Kept as a field because mRun reads the visible positions from it.
        linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recycle_jingxuan.setLayoutManager(linearLayoutManager1);
        recycle_jingxuan.setAdapter(jingXuanAdapter);
        // First load; its success starts the carousel loop and the join request.
        adListPresenter.getAdList("2", "0", "1");
        jingXuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Platform 1 goes to skip2XW and platform 2 to skip2TooMee; any other platform
                // value does nothing.
                AdListBean.ListBean bean = (AdListBean.ListBean) adapter.getData().get(position);
                if (bean.getPlatform() == 1) {
                    SkipGameUtils.skip2XW(bean.getAdid());
                } else if (bean.getPlatform() == 2) {
                    SkipGameUtils.skip2TooMee(bean.getAdid(), joinSign,getActivity());
                }
            }
        });

        recycle_playing = parentView.findViewById(R.id.recycle_playing);
        playingGameAdapter = new PlayingGameAdapter(mlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycle_playing.setLayoutManager(linearLayoutManager);
        recycle_playing.setAdapter(playingGameAdapter);
        playingGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JoinAdBean.ListDTO bean = (JoinAdBean.ListDTO) adapter.getData().get(position);
                // Only item type 2 reacts to clicks, so the type 1 header added in
                // onJoinListSuccess is ignored. Platform 3 opens a Pceggs detail page from
                // infourl.
                if (bean.getItemType() == 2 && bean.getPlatform() == 1) {
                    SkipGameUtils.skip2XW(bean.getAdid());
                } else if (bean.getItemType() == 2 && bean.getPlatform() == 2) {
                    SkipGameUtils.skip2TooMee(bean.getAdid(), joinSign,getActivity());
                } else if (bean.getItemType() == 2 && bean.getPlatform() == 3) {
                    //跳转微赚任务
                    PceggsWallUtils.loadDetailAd(getActivity(), bean.getInfourl(), "com.talrelor.huyu.TTFileProvider");
                }
            }
        });

        parentView.findViewById(R.id.wztzs_layout).setOnClickListener(v -> startActivity(new Intent(getActivity(), PaiHangActivity.class)));

        parentView.findViewById(R.id.yaoqing_layout).setOnClickListener(v2 -> {
            // Posts a plain string as an event on the default EventBus instead of starting a
            // screen here.
            EventBus.getDefault().post("startInviteFragment");
        });

        //大家在做的榜单
        dajia_recyclerView = parentView.findViewById(R.id.dajia_recyclerView);
        dajiaAdapter = new DajiaAdapter(getActivity());
        dajiaAdapter.bindToRecyclerView(dajia_recyclerView);
        dajiaAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        dajia_recyclerView.setAdapter(dajiaAdapter);
        // Users cannot drag this list; its rows change only through allMakeRun.
        dajia_recyclerView.setLayoutManager(new DajiaLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //Disable vertical scrolling
                return false;
            }
        });
        dajiaAdapter.setOnItemClickListener((adapter, view, position) -> {
            AllMakeBean.ListBean bean = dajiaAdapter.getData().get(position);
            if (bean.getPlatform() == 1) {
                SkipGameUtils.skip2XW(bean.getAdid());
            } else if (bean.getPlatform() == 2) {
                SkipGameUtils.skip2TooMee(bean.getAdid(), joinSign,getActivity());
            }
        });
        // A successful response fills the first Dajia row and starts allMakeHandler.
        allMakePresenter.getAllMakeMoney();
        dajia_recyclerView.setItemAnimator(new SlideInLeftAnimator());
        dajia_recyclerView.getItemAnimator().setChangeDuration(2000);


        /**
         * 赚帮榜单
         */

        todayText = parentView.findViewById(R.id.today_text);
        yesterdayText = parentView.findViewById(R.id.yesterday_text);
        // Swaps the two tab backgrounds and shows the cached today list. Before the first ranking
        // response only the colors change.
        todayText.setOnClickListener(v -> {
            todayText.setBackgroundColor(Color.parseColor("#ffffff"));
            yesterdayText.setBackgroundColor(Color.parseColor("#eef4ff"));
            if (zhuanBangBean != null) {
                List<ZhuanBangBean.TodayBean> list = zhuanBangBean.getToday();
                bangdanAdapter.setNewData(list);
            }
        });

        // Mirror of the today tab, showing the yesterday list from the same cached bean.
        yesterdayText.setOnClickListener(v -> {
            todayText.setBackgroundColor(Color.parseColor("#eef4ff"));
            yesterdayText.setBackgroundColor(Color.parseColor("#ffffff"));
            if (zhuanBangBean != null) {
                List<ZhuanBangBean.TodayBean> list = zhuanBangBean.getYesterday();
                bangdanAdapter.setNewData(list);
            }
        });

        RecyclerView bangdan_recyclerView = parentView.findViewById(R.id.bangdan_recyclerView);
        bangdanAdapter = new BangdanAdapter(getActivity());
        bangdanAdapter.bindToRecyclerView(bangdan_recyclerView);
        bangdanAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        bangdan_recyclerView.setAdapter(bangdanAdapter);
        bangdan_recyclerView.setLayoutManager(new DajiaLinearLayoutManager(getActivity()));
        // Re-requests the ranking; onZhuanBangSuccess then resets the tabs to today.
        parentView.findViewById(R.id.refresh_bangdan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allMakePresenter.getZhuanBangBean();
            }
        });
        allMakePresenter.getZhuanBangBean();
    }

    @Override
    public void showProgress() {
        // One implementation serves every view interface that declares this method.
        showProgressDialog("请求中...");
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    @Override
    public void onAdListSuccess(AdListBean bean) {
        main_refresh.setRefreshing(false);
        List<AdListBean.ListBean> lists = bean.getList();
        jingXuanAdapter.setNewData(lists);
        // Drops any pending mRun before posting a new one, so each refresh keeps a single carousel
        // loop.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(mRun, 2000);

        // Chained here so the fallback in onJoinListSuccess can read the carousel data just set.
        joinAdPresenter.getJoinAdList("0");
    }

    @Override
    public void onAdListFail(int code, String msg) {
        main_refresh.setRefreshing(false);
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onJoinListSuccess(JoinAdBean bean) {
        main_refresh.setRefreshing(false);
        // Rebuilds from scratch: clear, then add the header item, then the entries.
        mlist.clear();
        joinSign = bean.getSign();

        JoinAdBean.ListDTO dto = new JoinAdBean.ListDTO();
        dto.setItemType(1);
        mlist.add(dto);
        List<JoinAdBean.ListDTO> joinLists = bean.getList();
        if (joinLists != null && joinLists.size() > 0) {
            for (JoinAdBean.ListDTO bean2 : joinLists) {
                bean2.setItemType(2);
                mlist.add(bean2);
            }
        } else {
            // When the join list is empty, copies up to the last 7 carousel ads in reverse order.
            // With 10 ads, i runs from 9 down to 3. With 4 ads, i runs 3 to 0 and then breaks at
            // -1. Copies are marked with adtype "-1".
            List<AdListBean.ListBean> ls = jingXuanAdapter.getData();
            if (ls.size() > 0) {
                for (int i = ls.size() - 1; i >= ls.size() - 7; i--) {
                    if (i < 0) {
                        break;
                    }
                    AdListBean.ListBean bean1 = ls.get(i);

                    JoinAdBean.ListDTO joinBean = new JoinAdBean.ListDTO();
                    joinBean.setAdid(bean1.getAdid());
                    joinBean.setAdname(bean1.getAdname());
                    joinBean.setDesc(bean1.getDesc());
                    joinBean.setMoney("" + bean1.getMoney());
                    joinBean.setImgurl(bean1.getImgurl());

                    joinBean.setItemType(2);
                    joinBean.setPlatform(bean1.getPlatform());
                    joinBean.setAdtype("-1");
                    joinBean.setInfourl(bean1.getInfourl());
                    mlist.add(joinBean);
                }
            }
        }
        // Passes the same mlist instance that the adapter was built with.
        playingGameAdapter.setNewData(mlist);
    }

    @Override
    public void onJoinListFail(int code, String msg) {
        main_refresh.setRefreshing(false);
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessDianWo(DianWoBean bean) {
        // A new dialog is built for each successful config response.
        new DianWoDialog(getActivity(), bean).show();
    }

    @Override
    public void onFailDianWo(int code, String msg) {
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both handlers so neither self-reposting runnable fires after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (allMakeHandler != null) {
            allMakeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Only the Dajia loop pauses here; the carousel loop in handler keeps running.
        if (allMakeHandler != null) {
            allMakeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onFragmentResume(boolean first, boolean isViewCreated) {
        super.onFragmentResume(first, isViewCreated);
        // Removing first and then posting leaves exactly one pending allMakeRun. Nothing happens
        // before the first non-empty all-make response.
        if (allMakeHandler != null) {
            allMakeHandler.removeCallbacksAndMessages(null);
            allMakeHandler.postDelayed(allMakeRun, 2000);
        }
    }

    @Override
    public void onAllMakeSuccess(AllMakeBean bean) {
        // On empty or missing data, allMakeHandler stays null, so no loop starts and resume does
        // nothing.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            return;
        }
        this.allMakeBean = bean;
        List<AllMakeBean.ListBean> list = bean.getList();
        addIndex = 0;
        allMakeList.add(list.get(addIndex));
        dajiaAdapter.setNewData(allMakeList);

        // Handler() binds to the calling thread's looper, and allMakeRun runs on that looper.
        allMakeHandler = new Handler();
        allMakeHandler.postDelayed(allMakeRun, 2000);
    }

    /**
     * Failures are ignored: the Dajia list stays as it was and no loop is started.
     */
    @Override
    public void onAllMakeFail(int code, String msg) {

    }

    @Override
    public void onZhuanBangSuccess(ZhuanBangBean bean) {
        // Caches the bean for the tab clicks and resets the tabs to today on every successful
        // load.
        if (bean != null) {
            zhuanBangBean = bean;
            todayText.setBackgroundColor(Color.parseColor("#ffffff"));
            yesterdayText.setBackgroundColor(Color.parseColor("#eef4ff"));
            List<ZhuanBangBean.TodayBean> list = bean.getToday();
            bangdanAdapter.setNewData(list);
        }
    }

    @Override
    public void onZhuanBangFail(int code, String msg) {

    }
}
