/*
 * Renders each entry of this week's ranking as a row with an icon, a name and a money amount shown
 * as "+" plus the value, and a tap on the icon opens that entry through SkipGameUtils by its ad
 * id.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewPaihangDetailAdapter extends BaseQuickAdapter<PaihangBean.ThisWeekBean.ListBean.ListBean1, BaseViewHolder> {
    public NewPaihangDetailAdapter() {
        super(R.layout.new_paihang_detail_adapterl_ayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PaihangBean.ThisWeekBean.ListBean.ListBean1 item) {
        ImageView iconImg = helper.getView(R.id.imageView45);
        TextView nameText = helper.getView(R.id.textView125);
        TextView moneyText = helper.getView(R.id.textView154);
        // The launcher icon is the fallback drawable that GlideUtils is given for the row's icon.
        GlideUtils.glideImage(MyApp.app,iconImg,item.getImgurl(),R.mipmap.ic_launcher,true);
        nameText.setText(item.getAdname());
        moneyText.setText("+"+item.getMoney());
        // The listener is replaced on each bind because rows are recycled, so it always captures
        // the item currently shown.
        iconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipGameUtils.skip2TooMee(item.getAdid(),"", MyApp.app);
            }
        });
    }
}
