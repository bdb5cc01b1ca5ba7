/*
 * Shows progress toward three tasks and one featured ad, and points the main button either at the
 * task list or at withdrawal. When the view is created it binds the widgets and asks the ad
 * presenter for a list. The first entry of that list fills the featured card, and its sign is kept
 * for later taps. On every resume it asks the task presenter for a count, and onRenWuSuccess
 * redraws the three check marks, the labels and the button target from that count. Both presenters
 * call back into this fragment through the OneRenWuView and AdListView interfaces.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.presenter.OneRenWuPresenter;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.mvp.view.OneRenWuView;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.pceggs.workwall.util.PceggsWallUtils;

import java.util.List;

public class OneYuanFragment extends BaseFragment implements OneRenWuView, AdListView {
    private TextView btnDo;
    private ImageView oneImg, twoImg, threeImg;
    private TextView oneText, twoText, threeText;
    private View oneGouImg, twoGouImg, threeGouImg;
    private ImageView gameImg;
    private TextView gameTitle, gameDec;
    /**
     * Sign from the ad list response. It stays null until a non-empty list arrives and is passed
     * only to the platform 2 launch.
     */
    private String sign;
    /**
     * First entry of the last non-empty ad list. While it is null, taps on the featured card do
     * nothing.
     */
    private AdListBean.ListBean listBean1;

    /**
     * Both presenters get this fragment as their view at construction time, before any widget
     * exists. Their callbacks touch widgets bound in finishCreateView, so they rely on arriving
     * after it.
     */
    private OneRenWuPresenter oneRenWuPresenter = new OneRenWuPresenter(this);
    private AdListPresenter adListPresenter = new AdListPresenter(this);

    public OneYuanFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_one_yuan;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        parentView.findViewById(R.id.imageView17).setVisibility(View.GONE);

        btnDo = parentView.findViewById(R.id.textView186);

        oneImg = parentView.findViewById(R.id.imageView71);
        twoImg = parentView.findViewById(R.id.imageView72);
        threeImg = parentView.findViewById(R.id.imageView73);
        oneText = parentView.findViewById(R.id.textView189);
        twoText = parentView.findViewById(R.id.textView199);
        threeText = parentView.findViewById(R.id.textView209);
        oneGouImg = parentView.findViewById(R.id.imageView74);
        twoGouImg = parentView.findViewById(R.id.imageView84);
        threeGouImg = parentView.findViewById(R.id.imageView94);

        // The platform code picks the launcher. Code 1 calls skip2XW with the ad id, code 2 calls
        // skip2TooMee with the ad id and the stored sign, and code 3 hands the ad's info URL to
        // PceggsWallUtils. Any other code is ignored.
        parentView.findViewById(R.id.two_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listBean1 != null) {
                    if (listBean1.getPlatform() == 1) {
                        SkipGameUtils.skip2XW(listBean1.getAdid());
                    } else if (listBean1.getPlatform() == 2) {
                        SkipGameUtils.skip2TooMee(listBean1.getAdid(), sign, getActivity());
                    } else if (listBean1.getPlatform() == 3) {
                        PceggsWallUtils.loadDetailAd(getActivity(), listBean1.getInfourl(), "com.talrelor.huyu.TTFileProvider");
                    }
                }
            }
        });
        gameImg = parentView.findViewById(R.id.imageView37);
        gameTitle = parentView.findViewById(R.id.textView104);
        gameDec = parentView.findViewById(R.id.textView105);

        // The ad list is requested once per view creation, while the task count is fetched again
        // on every resume.
        adListPresenter.getAdList("4", "0", "1");
    }

    @Override
    protected void onFragmentResume(boolean first, boolean isViewCreated) {
        super.onFragmentResume(first, isViewCreated);
        // Runs on every resume whatever the flags are, so coming back from a task shows the
        // current count.
        oneRenWuPresenter.getOneRenWu();
    }

    /**
     * Both progress hooks are empty, so neither request shows a loading state.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onRenWuSuccess(OneRenWuBean bean) {
        // The count drives the whole section. Values 0, 1 and 2 show that many check marks and
        // done labels, and the button still leads to tasks. Any other value, 3 or more and also
        // negatives, falls to default and unlocks withdrawal. Example: left_num 2 shows the first
        // two checks, hides the third and keeps the task button.
        int leftNum = bean.getLeft_num();
        switch (leftNum) {
            case 0:
                oneGouImg.setVisibility(View.GONE);
                twoGouImg.setVisibility(View.GONE);
                threeGouImg.setVisibility(View.GONE);
                oneText.setText("未完成");
                twoText.setText("未完成");
                threeText.setText("未完成");
                // Each call replaces the button's listener, so its target always follows the
                // latest count. In this branch it opens HomeActivity with tab_index 1.
                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                });
                break;
            case 1:
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.GONE);
                threeGouImg.setVisibility(View.GONE);
                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("未完成");
                threeText.setText("未完成");
                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                });
                break;
            case 2:
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.VISIBLE);
                threeGouImg.setVisibility(View.GONE);
                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                twoText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("已完成");
                threeText.setText("未完成");
                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                });
                break;
            default:
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.VISIBLE);
                threeGouImg.setVisibility(View.VISIBLE);
                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                twoText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                threeText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("已完成");
                threeText.setText("已完成");
                // With all three done, the button text changes and its listener opens
                // WithdrawActivity with no extras.
                btnDo.setText("任务完成，去提现");
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                    startActivity(intent);
                });
                break;
        }
    }

    @Override
    public void onRenWuFail(int code, String msg) {
        // The toast joins message and code with a colon. For example, msg "timeout" with code 500
        // shows "timeout:500".
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdListSuccess(AdListBean bean) {
        // A null bean, a null list or an empty list leaves the card, sign and listBean1 as they
        // were.
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            return;
        }
        List<AdListBean.ListBean> list = bean.getList();
        sign = bean.getSign();
        // Only the first entry is shown, and the rest of the list is dropped.
        listBean1 = list.get(0);
        // Glide loads the image with the application context instead of the fragment's, and shows
        // ic_launcher as the placeholder.
        GlideUtils.glideImage(MyApp.app, gameImg, listBean1.getImgurl(), R.mipmap.ic_launcher, true);
        gameTitle.setText(listBean1.getAdname());
        gameDec.setText(listBean1.getDesc());
    }

    @Override
    public void onAdListFail(int code, String msg) {
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }
}
