/*
 * Shows a list in which each Integer is a drawable resource id set as the image of the row's
 * iv_item.
 */
package com.braderia.teacher.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;

import java.util.List;

public class EditChangeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EditChangeAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_edit_change, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // item must be a drawable resource id; a color int here would not resolve as an image.
        helper.setImageResource(R.id.iv_item, item);

    }
}
