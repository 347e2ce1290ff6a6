/*
 * Base for list adapters that keep a single checked row. updateCheckPosition moves the mark and
 * redraws the rows it left and reached, and updateCheckData replaces the item in the checked row.
 */
package com.braderia.teacher.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    //当前被勾选的位置
    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false if the position is already checked or past the last item, e.g. position 5 with
     * 4 items; negative positions are not rejected.
     */
    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition == position) {
            return false;
        }
        if(position > getItemCount() - 1) {
            return false;
        }
        int preCheckPosition = baseCheckPosition;
        baseCheckPosition = position;
        // The previous row is redrawn too, so that its check mark is cleared.
        notifyItemChanged(preCheckPosition);
        notifyItemChanged(baseCheckPosition);
        return true;
    }

    /**
     * 更新当前被勾选的数据
     */
    public void updateCheckData(T data) {
        if (baseCheckPosition >= 0) {
            setData(baseCheckPosition, data);
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
