/*
 * Score screen that counts questions whose user answer equals the correct answer. It shows the
 * right and total counts, draws the fraction as circular progress, and lists the questions in a
 * five-column grid. Retry posts RetryEvent and Continue posts ContinueEvent, both for
 * SubjectTestActivity, and each closes this screen.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.adapter.SubjectIndexAdapter;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.ContinueEvent;
import com.braderia.teacher.entity.RetryEvent;
import com.braderia.teacher.entity.SubjectModel;
import com.braderia.teacher.view.CircleProgress;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TestResultActivity extends AdActivity {
    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.braderia.teacher.R.id.list)
    RecyclerView list;
    @BindView(com.braderia.teacher.R.id.circleprogress)
    CircleProgress circleprogress;
    @BindView(com.braderia.teacher.R.id.rightCount)
    TextView rightCount;
    @BindView(com.braderia.teacher.R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private SubjectIndexAdapter adapter;
    private ArrayList<SubjectModel> data;

    public static void showResult(Context context, ArrayList<SubjectModel> data) {
        Intent intent = new Intent(context, TestResultActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        data = (ArrayList<SubjectModel>) getIntent().getSerializableExtra("data");
        topBar.setTitle("做题报告");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setLayoutManager(new GridLayoutManager(this, 5));
        list.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(this, 30), QMUIDisplayHelper.dp2px(this, 30)));
        adapter = new SubjectIndexAdapter(data, true);
        list.setAdapter(adapter);

        // Counts correct answers by calling equals on getAnswer. A question left unanswered has a
        // null user answer, so it compares unequal and counts as wrong.
        int curCount = 0;
        for (int i = 0; i < data.size(); i++) {
            SubjectModel subjectModel = data.get(i);
            if (subjectModel.getAnswer().equals(subjectModel.getUserAnswer())) {
                curCount++;
            }
        }
        rightCount.setText(String.valueOf(curCount));
        totalCount.setText(String.valueOf(data.size()));
        // Gives a value from 0 to 1; for example, 7 right out of 10 gives 0.7. Multiplying by 1.0
        // forces floating division, since integer division would round every partial score down to
        // 0.
        float percent = (float) (curCount * 1.0 / data.size());
        circleprogress.setProgress(percent);

        showSecondPageAd_TwoBanner(bannerView,findViewById(R.id.container));
    }

    /**
     * Both buttons share this handler. Only retryBtn is checked by id, and any other view is
     * treated as continue.
     */
    @OnClick({com.braderia.teacher.R.id.retryBtn, com.braderia.teacher.R.id.continueBtn})
    public void btnClick(View view) {
        if (view.getId() == com.braderia.teacher.R.id.retryBtn) {
            EventBus.getDefault().post(new RetryEvent());
            finish();
        } else {
            EventBus.getDefault().post(new ContinueEvent());
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.activity_test_ui;
    }
}
