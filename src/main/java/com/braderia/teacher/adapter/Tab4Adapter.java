/*
 * Binds NoteModel items to item_tab4 rows with content, time and date, and loads the note's image
 * with Glide only when one is set.
 */
package com.braderia.teacher.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.NoteModel;

import java.util.List;

public class Tab4Adapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {

    public Tab4Adapter(@Nullable List<NoteModel> data) {
        super(R.layout.item_tab4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteModel item) {
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.date, item.getDate());
        boolean hasImg = !TextUtils.isEmpty(item.getImg());
        // Rows are recycled, so the image view is hidden explicitly for notes without an image;
        // otherwise a reused row could show a previous note's picture.
        helper.setGone(R.id.img, !hasImg);
        if (hasImg) {
            Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.img));
        }
    }
}
