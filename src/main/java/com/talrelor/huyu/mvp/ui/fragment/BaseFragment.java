package com.talrelor.huyu.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutResId() into parentView and calls finishCreateView once the view exists.
 * onFragmentResume and onFragmentPause follow what the user sees: the fragment's own resume and
 * pause, show and hide (FragmentTabAdapter) and the user visible hint (FragmentPagerAdapter), and
 * only once finishCreateView has run.
 */
public abstract class BaseFragment extends Fragment {
    protected View parentView;
    private ProgressDialog progressDialog;
    private boolean first = true;
    private boolean viewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(getLayoutResId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
        viewCreated = true;
    }

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onShownChanged(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onShownChanged(isVisibleToUser);
    }

    private void onShownChanged(boolean shown) {
        if (!isResumed()) {
            return;
        }
        if (shown) {
            dispatchResume();
        } else {
            onFragmentPause();
        }
    }

    private void dispatchResume() {
        onFragmentResume(first, viewCreated);
        first = false;
        viewCreated = false;
    }

    /**
     * @param first         the first time the fragment is shown
     * @param isViewCreated the view was created since it was last shown
     */
    protected void onFragmentResume(boolean first, boolean isViewCreated) {
    }

    protected void onFragmentPause() {
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
