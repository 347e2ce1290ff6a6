/*
 * Lists IdPhotoModel sizes, with each row showing the title and the print dimensions in
 * millimetres.
 */
package com.braderia.teacher.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.IdPhotoModel;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<IdPhotoModel, BaseViewHolder> {

    public MoreAdapter(@Nullable List<IdPhotoModel> data) {
        super(R.layout.item_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdPhotoModel item) {
        helper.setText(R.id.tv_item1, item.getTitle());
        // Width comes first, e.g. width 35 and height 45 give "35x45mm".
        helper.setText(R.id.tv_item2, item.getPrintingWidth() + "x" + item.getPrintingHeight() + "mm");

    }
}
