/*
 * Shows a row of color swatches, where each Integer is a color int used as background and border.
 * The swatch at baseCheckPosition, which starts at 0, shows the check icon.
 */
package com.braderia.teacher.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

public class EditBgAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public EditBgAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_edit_bg, data);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        QMUIRadiusImageView2 radiusImageView2 = helper.getView(R.id.qiv2_item);
        // The position is looked up by value, so two equal color ints both resolve to the index of
        // the first match.
        int pos = getItemPosition(item);
        // The first swatch gets the primary color as its border instead of its own color.
        if (pos == 0) {
            radiusImageView2.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            radiusImageView2.setBorderColor(item);
        }

        radiusImageView2.setBackgroundColor(item);

        helper.setVisible(R.id.iv_item, pos == baseCheckPosition);


    }
}
