/*
 * Shows a one-column list of HomeModel items for a category, with pull-to-refresh styling and a
 * banner ad. One start overload passes an int "type" and the other a String "kind"; initList reads
 * both extras but only uses kind, which sets the title and is the key for SQLdm.queryTab4List.
 * Tapping an item opens ArticleDetailActivity2 with that item. init builds the top bar and list
 * before it sets up refresh and requests the banner through the inherited AdActivity helper.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.adapter.MoreAdapter2;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.HomeModel;
import com.braderia.teacher.util.SQLdm;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MoreActivity2 extends AdActivity {
    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(com.braderia.teacher.R.id.list)
    RecyclerView list;
    /**
     * This id comes from the library R class, unlike the other bindings, which use the app's R.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(com.braderia.teacher.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MoreAdapter2 mAdapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity2.class);

        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    /**
     * Only this overload supplies "kind"; when the int overload is used, the title and the query
     * both get null.
     */
    public static void start(Context context, String kind) {
        Intent intent = new Intent(context, MoreActivity2.class);

        intent.putExtra("kind", kind);

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.activity_more2;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton()
                .setOnClickListener(v -> {
                    finish();
                });
        initList();

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity)
                .setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setPrimaryColorsId(com.braderia.teacher.R.color.transparent, com.braderia.teacher.R.color.black);

        // The refresh is ended at once; the list is not reloaded.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh();
            }
        });

        // The banner container and the rLayout view are passed to the inherited AdActivity helper.
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.braderia.teacher.R.id.rLayout));
    }

    private void initList() {
        int type = getIntent().getIntExtra("type", 0);
        String kind = getIntent().getStringExtra("kind");
        topbar.setTitle(kind);
        // The rows come from the local SQLdm query for this kind.
        List<HomeModel> list = SQLdm.queryTab4List(kind);

        mAdapter = new MoreAdapter2(list);
        this.list.setLayoutManager(new GridLayoutManager(activity, 1));
        // Twelve dp of spacing is used both ways, with a span count of 1 to match the one-column
        // layout manager.
        this.list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)));
        this.list.setAdapter(mAdapter);
        // The clicked item is read from the adapter by position when the tap happens.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ArticleDetailActivity2.showDetail(activity, mAdapter.getItem(position), 2));
    }
}
