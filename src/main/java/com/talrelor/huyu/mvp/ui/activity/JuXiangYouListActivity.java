/*
 * Lists game ads for one platform and opens the chosen one through that platform's launcher. The
 * launching intent's platform extra picks the title and is passed to AdListPresenter. The response
 * fills the adapter and supplies the sign used for platform 2. Item taps dispatch on each item's
 * own platform value: 1, 2 and 3 each go to a different launcher, and any other value does
 * nothing.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.ui.adapter.AdListAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;

import java.util.List;

public class JuXiangYouListActivity extends BaseActivity implements AdListView {

    private AdListPresenter adListPresenter = new AdListPresenter(this);
    /**
     * This is set from the latest ad-list response. It arrives together with the list, so any item
     * that can be tapped already has its sign.
     */
    private String sign;
    private AdListAdapter adListAdapter;
    private String oaid;
    private String device;
    private int systemVersion;

    @Override
    public void initView(Bundle savedInstanceState) {
        String platform = getIntent().getStringExtra("platform");
        oaid = PreferenceUtil.getString("oaid", "");
        device = TelephoneUtil.getDeviceId(MyApp.app);
        systemVersion = TelephoneUtil.getSystemVersion();
        // The API level is reduced to an Android major version: 29 and above becomes 10 and
        // anything lower becomes 9, e.g. 28 gives 9.
        if (systemVersion >= 29) {
            systemVersion = 10;
        } else {
            systemVersion = 9;
        }
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        TextView textView = findViewById(R.id.textView3);
        // TextUtils.equals accepts null, so a missing extra selects the second title instead of
        // throwing.
        if(TextUtils.equals("2",platform)){
            textView.setText("聚享游");
        }else{
            textView.setText("享玩");
        }
        textView.setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycleView);

        adListAdapter = new AdListAdapter(this);
        adListAdapter.bindToRecyclerView(recyclerView);
        adListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adListAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AdListBean.ListBean> data1 = adListAdapter.getData();
                // The size check stops taps from reading an empty adapter, and position indexes
                // that same list.
                if (data1.size() > 0) {
                    AdListBean.ListBean listBean = data1.get(position);
                    if (listBean.getPlatform() == 1) {//享玩
                        SkipGameUtils.skip2XW(listBean.getAdid());
                    } else if (listBean.getPlatform() == 2) {//聚享游
                        SkipGameUtils.skip2TooMee(listBean.getAdid(), sign, JuXiangYouListActivity.this);
                    }else if(listBean.getPlatform()==3){//pceggs
                        // Platform 3 opens the ad's detail page through the Pceggs wall SDK,
                        // passing this app's file provider authority.
                        PceggsWallUtils.loadDetailAd(JuXiangYouListActivity.this, listBean.getInfourl(), "com.talrelor.huyu.TTFileProvider");//跳转详情
                    }

                }
            }
        });
        // Ad type "4" and page "0" are fixed, and the platform extra goes in as the third
        // argument.
        adListPresenter.getAdList("4", "0",platform);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ju_xiang_you_list;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onAdListSuccess(AdListBean data) {
        // sign is overwritten on each response before the list is replaced.
        sign = data.getSign();
        List<AdListBean.ListBean> list = data.getList();
        adListAdapter.setNewData(list);
    }

    @Override
    public void onAdListFail(int errorCode, String msg) {
        Toast.makeText(this, msg+":"+errorCode, Toast.LENGTH_SHORT).show();
    }
}
