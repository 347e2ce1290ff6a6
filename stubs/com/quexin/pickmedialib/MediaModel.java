// 代替开发者自己的 pickmedialib 模块（无仓库提供）：选中的媒体文件
package com.quexin.pickmedialib;

public class MediaModel {

    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
