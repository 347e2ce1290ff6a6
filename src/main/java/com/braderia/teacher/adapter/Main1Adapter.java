/*
 * Binds HomeModel entries to item_main1 rows. It sets the title and describe text, and loads img
 * into the image view with Glide, showing the launcher icon as a placeholder.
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

public class Main1Adapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {

    public Main1Adapter(@Nullable List<HomeModel> data) {
        super(R.layout.item_main1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.describe, item.describe);
        // Glide loads asynchronously; the placeholder covers the view while the image loads, so a
        // recycled row does not show the previous picture.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.launcher_icon)
                .into((ImageView) helper.findView(R.id.img));
    }
}
