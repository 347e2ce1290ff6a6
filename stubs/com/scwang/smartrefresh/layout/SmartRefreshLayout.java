// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served:
// hands the pull-to-refresh work on to androidx SwipeRefreshLayout. Only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Arrays;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // SwipeRefreshLayout 自带圆形指示器，头部只作占位
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        return this;
    }

    // 第一个颜色作指示器背景，其余作指示器颜色
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        setProgressBackgroundColorSchemeResource(colorIds[0]);
        if (colorIds.length > 1) {
            setColorSchemeResources(Arrays.copyOfRange(colorIds, 1, colorIds.length));
        }
        return this;
    }

    // 参数写全名：类体内的 OnRefreshListener 指 SwipeRefreshLayout 的同名接口
    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This hides the spinner at once, while SmartRefreshLayout's own finishRefresh() waits
        // until the header has been shown for a short minimum time.
        setRefreshing(false);
        return this;
    }
}
