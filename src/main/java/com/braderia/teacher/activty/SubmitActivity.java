/*
 * Answer-sheet screen that shows the passed question list as a five-column grid with the current
 * question marked. Tapping a cell posts ChangIndexEvent with that position for the quiz screen and
 * closes this one. The submit button opens TestResultActivity with the same list and closes this
 * screen.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.adapter.SubjectIndexAdapter;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.ChangIndexEvent;
import com.braderia.teacher.entity.SubjectModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SubmitActivity extends AdActivity {

    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.braderia.teacher.R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private SubjectIndexAdapter adapter;
    private ArrayList<SubjectModel> data;
    /**
     * Position marked in the grid. It starts from the "index" extra, 0 when absent, and changes on
     * tap.
     */
    private int curIndex;

    public static void showIndex(Context context, ArrayList<SubjectModel> data, int index) {
        Intent intent = new Intent(context, SubmitActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        data = (ArrayList<SubjectModel>) getIntent().getSerializableExtra("data");
        curIndex = getIntent().getIntExtra("index", 0);
        topBar.setTitle("答题卡");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setLayoutManager(new GridLayoutManager(this, 5));
        // Five columns with 30dp gaps in both directions, converted to pixels for the screen
        // density.
        list.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(this, 30), QMUIDisplayHelper.dp2px(this, 30)));
        adapter = new SubjectIndexAdapter(data, false);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Updates the mark, posts the chosen position and closes. The event is the only
                // way the choice reaches the quiz screen.
                curIndex = position;
                SubmitActivity.this.adapter.setCurIndex(curIndex);
                EventBus.getDefault().post(new ChangIndexEvent(curIndex));
                finish();
            }
        });
        // Marks the question that was visible in the quiz when the sheet opened.
        adapter.setCurIndex(curIndex);
        showSecondPageAd_TwoBanner(bannerView,findViewById(R.id.container));
    }

    @OnClick({com.braderia.teacher.R.id.submit})
    public void viewClick(View view) {
        // Forwards the list received from the quiz screen, answers included, to be scored.
        TestResultActivity.showResult(this, data);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.activity_index_ui;
    }

}
