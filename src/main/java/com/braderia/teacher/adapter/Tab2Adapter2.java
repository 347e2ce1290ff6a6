/*
 * Shows VideoModel items in tab2_cell2 rows, with the img thumbnail loaded by Glide (ic_empty as
 * placeholder) and the model's name as the caption.
 */
package com.braderia.teacher.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.VideoModel;

import java.util.List;

public class Tab2Adapter2 extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public Tab2Adapter2(@Nullable List<VideoModel> data) {
        super(R.layout.tab2_cell2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));

        // The caption is set on every bind, so recycled cells always show their current item's
        // name.
        helper.setText(R.id.title1,item.name);
    }
}
