package com.talrelor.huyu.widget.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The 大家在做 ticker drops its fifth row without telling the RecyclerView. A layout pass that finds
 * the rows out of step with the list is skipped instead of crashing; the next pass lays them out.
 */
public class DajiaLinearLayoutManager extends LinearLayoutManager {

    public DajiaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("DajiaLinearLayoutManager", String.valueOf(e.getMessage()));
        }
    }
}
