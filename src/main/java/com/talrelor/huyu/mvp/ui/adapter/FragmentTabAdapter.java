package com.talrelor.huyu.mvp.ui.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Bottom tabs: a tap on tab view i shows fragment i in the container and hides the others. The
 * first tab shows at once; a fragment is added the first time its tab is chosen.
 */
public class FragmentTabAdapter {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private final List<View> tabs;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, List<View> tabs) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            int index = i;
            tabs.get(i).setOnClickListener(v -> {
                if (onRgsExtraCheckedChangedListener == null || onRgsExtraCheckedChangedListener.isNextTouchThrough()) {
                    showTab(index);
                    if (onRgsExtraCheckedChangedListener != null) {
                        onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(index);
                    }
                }
            });
        }
        // After a recreation Android has put the old pages back in the container: they make way.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == containerId) {
                ft.remove(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
        showTab(0);
    }

    private void showTab(int index) {
        // Allowing state loss: a tab can be chosen from onNewIntent, after the state was saved.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            tabs.get(i).setSelected(i == index);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        /**
         * @return true to let the tap switch the tab
         */
        boolean isNextTouchThrough();

        void OnRgsExtraCheckedChanged(int checkedId);
    }
}
