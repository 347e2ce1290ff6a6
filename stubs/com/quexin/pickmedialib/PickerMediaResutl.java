// 代替开发者自己的 pickmedialib 模块（无仓库提供）：选择结果（类名沿用原模块的拼写）
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResutl {

    private final int requestCode;
    private final boolean picker;
    private final List<MediaModel> resultData;

    public PickerMediaResutl(int requestCode, boolean picker, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.picker = picker;
        this.resultData = resultData;
    }

    public boolean isPicker() {
        return picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
