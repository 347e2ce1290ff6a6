// 代替开发者自己的 pickmedialib 模块（无仓库提供）：选择参数
package com.quexin.pickmedialib;

public class PickerMediaParameter {

    private String mimeType = "*/*";
    private int requestCode;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
