/*
 * Draws the numbered cells of a question index. In result mode, each cell shows a right or wrong
 * background by comparing the stored answer with the user's answer. Otherwise, only the cell at
 * curIndex is highlighted. setCurIndex moves the highlight and redraws every cell.
 */
package com.braderia.teacher.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braderia.teacher.App;
import com.braderia.teacher.R;
import com.braderia.teacher.entity.SubjectModel;

import java.util.List;

public class SubjectIndexAdapter extends BaseQuickAdapter<SubjectModel, BaseViewHolder> {
    /**
     * Defaults to 0, so the first cell is highlighted until setCurIndex is called.
     */
    private int curIndex;
    private boolean isResult;

    public SubjectIndexAdapter(@Nullable List<SubjectModel> data, boolean isResult) {
        super(R.layout.subject_index_item, data);
        this.isResult = isResult;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectModel item) {
        // The sum is computed before the string is added, so position 4 shows "5".
        helper.setText(R.id.index, helper.getAdapterPosition() + 1 + "");
        TextView textView = helper.findView(R.id.index);
        if (isResult) {
            textView.setTextColor(App.getContext().getResources().getColor(R.color.white));
            // getAnswer() must not be null. A null user answer never equals it, so unanswered
            // questions show as wrong.
            if (item.getAnswer().equals(item.getUserAnswer())) {
                helper.setBackgroundResource(R.id.index, R.mipmap.subject_option_right);
            } else {
                helper.setBackgroundResource(R.id.index, R.mipmap.subject_option_err);
            }
        } else {
            if (curIndex == helper.getAdapterPosition()) {
                textView.setTextColor(App.getContext().getResources().getColor(R.color.white));
                helper.setBackgroundResource(R.id.index, R.mipmap.subject_index_sel);
            } else {
                textView.setTextColor(App.getContext().getResources().getColor(R.color.colorPrimary));
                helper.setBackgroundResource(R.id.index, R.mipmap.subject_index_nor);
            }
        }
    }

    public void setCurIndex(int position) {
        this.curIndex = position;
        // The previous index is not kept, so the whole list is redrawn rather than just two cells.
        notifyDataSetChanged();
    }
}
