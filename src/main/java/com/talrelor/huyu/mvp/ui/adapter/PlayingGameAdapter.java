/*
 * Shows the ads the user has joined, with two kinds of row picked by each item's type: a header
 * row whose button opens TooMeeMainActivity, and content rows with an icon, a name, a "+money"
 * amount and a tag. BaseMultiItemQuickAdapter reads each item's type and inflates the layout
 * registered for it in the constructor, so every item must report one of the two type constants
 * below.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toomee.mengplus.common.activity.TooMeeMainActivity;

import java.util.List;

public class PlayingGameAdapter extends BaseMultiItemQuickAdapter<JoinAdBean.ListDTO, BaseViewHolder> {

    /**
     * Items must report this value to get the header layout, or CONTENT_LAYOUT to get the ad
     * layout; the values are the keys passed to addItemType.
     */
    public static final int DATE_LAYOUT = 1;
    public static final int CONTENT_LAYOUT = 2;

    public PlayingGameAdapter(List<JoinAdBean.ListDTO> data) {
        super(data);
        addItemType(DATE_LAYOUT, R.layout.playing_game_heart_view);
        addItemType(CONTENT_LAYOUT, R.layout.playing_game_item_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JoinAdBean.ListDTO listDTO) {
        // Rows whose type is neither constant fall through the switch and are left unbound.
        switch (holder.getItemViewType()) {
            case CONTENT_LAYOUT:
                ImageView iconImg = holder.getView(R.id.imageView36);
                TextView nameText = holder.getView(R.id.textView102);
                TextView moneyText = holder.getView(R.id.textView103);
                View daTagText = holder.getView(R.id.textView107);


                GlideUtils.glideImage(MyApp.app, iconImg, listDTO.getImgurl(), R.mipmap.ic_launcher, true);
                nameText.setText(listDTO.getAdname());
                moneyText.setText("+" + listDTO.getMoney());


                String adType = listDTO.getAdtype();
                // The tag is shown only when adtype is exactly "-1"; for example, "0", an empty
                // string or null all hide it. The else branch is needed because a recycled row
                // could still carry VISIBLE from an earlier item.
                if (!TextUtils.isEmpty(adType) && TextUtils.equals(adType, "-1")) {
                    daTagText.setVisibility(View.VISIBLE);
                } else {
                    daTagText.setVisibility(View.GONE);
                }
                break;
            case DATE_LAYOUT:
                View dianBtn = holder.getView(R.id.dian_btn);
                dianBtn.setOnClickListener(v -> {
                    Intent intent = new Intent(MyApp.app, TooMeeMainActivity.class);
                    // The activity is started from the application context rather than from an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.app.startActivity(intent);

                });
                break;
        }

    }


}
