/*
 * Builds a two-page screen in which a TabLayout is tied to a ViewPager holding MoneyFragment and
 * JoinAdFragment. It also swings an icon left and right, and tapping that icon opens
 * PaiHangActivity. Page titles come from the tabs array and page fragments come from
 * tabFragmentList, both looked up by the same position. The two lists must therefore stay in the
 * same order and have the same length.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.widget.view.MoveImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdListFragment extends BaseFragment {

    /**
     * Indexed by page position in getPageTitle, so entry i must name the fragment at index i of
     * tabFragmentList.
     */
    private String[] tabs = {"游戏","我参与的"};
    /**
     * Filled once in finishCreateView. The order of adds sets the page order, and the adapter
     * hands out these same instances.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();


    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        TabLayout tabLayout = parentView.findViewById(R.id.tab_layout);
        ViewPager pager = parentView.findViewById(R.id.pager);

        MoveImageView otherImageView = parentView.findViewById(R.id.imageView34);

        // Slides the icon from 30 px left to 30 px right of its place. Each leg takes 1 s, and an
        // INFINITE repeat count with REVERSE makes it swing back and forth forever.
        Animation translateAnimation = new TranslateAnimation(-30, 30, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setFillAfter(true);
        otherImageView.startAnimation(translateAnimation);

        // MoveImageView reports taps through its own callback, not through a standard click
        // listener.
        otherImageView.setOnViewClickCallBack(new MoveImageView.OnViewClickCallBack() {
            @Override
            public void onClick() {
                startActivity(new Intent(getActivity(), PaiHangActivity.class));
            }
        });

        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
        }

        tabFragmentList.add(new MoneyFragment());
        tabFragmentList.add(new JoinAdFragment());

        // Only two pages exist, so a limit of 3 keeps both attached and neither is rebuilt when
        // the user switches tabs.
        pager.setOffscreenPageLimit(3);
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), -1) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance already created, not a new one, so each page keeps the
                // fragment built above.
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // Rebuilds the tabs from the adapter's page titles and keeps tab selection and the pager's
        // current page in step in both directions.
        tabLayout.setupWithViewPager(pager, false);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ad_list;
    }
}
