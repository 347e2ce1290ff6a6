/*
 * Binds IdPhotoModel items to item_tab3 rows, showing the title, the print size in millimetres and
 * the electronic size in pixels.
 */
package com.braderia.teacher.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.IdPhotoModel;

import java.util.List;

public class Tab3Adapter extends BaseQuickAdapter<IdPhotoModel, BaseViewHolder> {

    public Tab3Adapter(@Nullable List<IdPhotoModel> data) {
        super(R.layout.item_tab3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdPhotoModel item) {
        helper.setText(R.id.title, item.getTitle());
        // Width comes first, joined with " x "; e.g. width 25 and height 35 show as "25 x 35 mm".
        helper.setText(R.id.size_mm, item.getPrintingWidth() + " x " + item.getPrintingHeight() + " mm");
        helper.setText(R.id.size_px, item.getElectronicWidth() + " x " + item.getElectronicHeight() + " px");
    }
}
