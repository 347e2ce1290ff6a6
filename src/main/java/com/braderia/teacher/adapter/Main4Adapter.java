/*
 * Binds HomeModel entries to item_main4 rows. Only the title text and the img picture are shown,
 * and Glide uses main4_default_icon as the placeholder while loading.
 */
package com.braderia.teacher.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.HomeModel;

import java.util.List;

public class Main4Adapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {

    public Main4Adapter(@Nullable List<HomeModel> data) {
        super(R.layout.item_main4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        helper.setText(R.id.title, item.title);
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.main4_default_icon)
                .into((ImageView) helper.findView(R.id.img));
    }
}
