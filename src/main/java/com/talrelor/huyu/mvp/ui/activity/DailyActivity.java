/*
 * Shows the daily task list and lets the user open a game list or claim a finished task's reward.
 * DailyPresenter fetches the tasks on every onResume and again after a successful claim, and the
 * results land in the adapter built in initView. The adapter's button callbacks route either to
 * JuXiangYouListActivity or to a reward request keyed by the task id.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.presenter.DailyPresenter;
import com.talrelor.huyu.mvp.ui.adapter.DailyListAdapter;
import com.talrelor.huyu.mvp.view.DailyListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class DailyActivity extends BaseActivity implements DailyListView {

    private DailyPresenter dailyPresenter = new DailyPresenter(this);

    private DailyListAdapter dailyListAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView17).setOnClickListener(v -> {
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        dailyListAdapter = new DailyListAdapter();
        dailyListAdapter.bindToRecyclerView(recyclerView);
        dailyListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(dailyListAdapter);
        dailyListAdapter.setOnDailyListBtnClick(new DailyListAdapter.OnDailyListBtnClick() {
            @Override
            public void onGoToGameClick(DailyListBean.TasksBean dailyListBean) {
                // Type "1" only shows a not-yet-open toast. Every other type opens the game list
                // with platform "2", the value JuXiangYouListActivity checks to pick its title. A
                // null type throws here.
                if(dailyListBean.getType().equals("1")){
                    Toast.makeText(DailyActivity.this, "暂未开放", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(DailyActivity.this, JuXiangYouListActivity.class);
                    intent.putExtra("platform","2");
                    startActivity(intent);
                }
            }

            @Override
            public void onFinishClickItem(DailyListBean.TasksBean dailyListBean) {
                // The numeric id is sent as text, e.g. 12 becomes "12", and the outcome comes back
                // in onGetMoneySuccess or onGetMoneyFail.
                dailyPresenter.getDailyMoney(dailyListBean.getId()+"");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the task states after the user returns from a game
        // list.
        dailyPresenter.getDailyList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    @Override
    public void onDailyListSuccess(DailyListBean dailyListBean) {
        // dailyListAdapter is created in initView, so this callback depends on initView having run
        // first.
        dailyListAdapter.setNewData(dailyListBean.getTasks());
    }

    @Override
    public void onDailyListFail(int errorCode, String msg) {
        // Errors show as the message, a colon, then the code, e.g. "timeout:500".
        Toast.makeText(this, msg+":"+errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMoneySuccess() {
        Toast.makeText(this, "领取成功!", Toast.LENGTH_SHORT).show();
        //刷新每日必做数据
        dailyPresenter.getDailyList();
    }

    @Override
    public void onGetMoneyFail(int errorCode, String msg) {
        Toast.makeText(this, msg+":"+errorCode, Toast.LENGTH_SHORT).show();
    }
}
