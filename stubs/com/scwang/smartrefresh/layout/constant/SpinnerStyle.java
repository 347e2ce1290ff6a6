// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle (only Scale is used).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
