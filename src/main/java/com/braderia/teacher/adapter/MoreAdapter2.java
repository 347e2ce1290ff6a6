/*
 * Binds HomeModel entries to item_more2 rows and shows only each model's title text.
 */
package com.braderia.teacher.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.HomeModel;

import java.util.List;

public class MoreAdapter2 extends BaseQuickAdapter<HomeModel, BaseViewHolder> {

    public MoreAdapter2(@Nullable List<HomeModel> data) {
        super(R.layout.item_more2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        helper.setText(R.id.title, item.title);
    }
}
