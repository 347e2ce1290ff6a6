/*
 * Runs a paged quiz that shows one question per page in a horizontally snapping RecyclerView.
 * Questions either come as a list in the intent, or are loaded on an io thread by numeric type
 * from SubjectDataManager. curIndex follows the visible page and goes to SubmitActivity when the
 * answer-sheet button is pressed. EventBus handlers react to events posted by SubmitActivity and
 * TestResultActivity: they jump to a page, clear all answers and restart at page 0, or reload the
 * same type. The load subscription is kept in a CompositeDisposable that is cleared on destroy.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.adapter.SubjectTestAdapter;
import com.braderia.teacher.entity.ChangIndexEvent;
import com.braderia.teacher.entity.ContinueEvent;
import com.braderia.teacher.entity.RetryEvent;
import com.braderia.teacher.entity.SubjectDataManager;
import com.braderia.teacher.entity.SubjectModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectTestActivity extends AdActivity implements PagerGridLayoutManager.PageListener {

    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.braderia.teacher.R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Holds each load subscription so onDestroy can dispose it. Every ContinueEvent adds one more.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private SubjectTestAdapter adapter;
    /**
     * Index of the visible question page. onPageSelect and the event handlers write it, and the
     * answer-sheet button reads it.
     */
    private int curIndex;
    private PagerGridLayoutManager layoutManager;
    /**
     * Question set number from the "type" extra, 1 when absent. ContinueEvent reuses it to reload
     * the same set.
     */
    private int mType;
    /**
     * Either the list from the "data" extra or what loadData assigns from the io thread. It stays
     * null until a load completes when no list was passed.
     */
    private ArrayList<SubjectModel> data;

    /**
     * Puts no "type" extra, so init falls back to type 1.
     */
    public static void startTest(Context context, String title) {
        Intent intent = new Intent(context, SubjectTestActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startTest(Context context, int type, String title) {
        Intent intent = new Intent(context, SubjectTestActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passes a prepared list. isCollect picks one of two fixed titles, and because data is then
     * non-null, init skips loadData.
     */
    public static void showCollectOrError(Context context, ArrayList<SubjectModel> data, boolean iscollect) {
        Intent intent = new Intent(context, SubjectTestActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("isCollect", iscollect);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        String title = null;
        // The presence of the "data" extra decides the mode. If present, the given list is shown
        // under a fixed title. If absent, the "title" extra is used and questions are loaded by
        // type.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            data = (ArrayList<SubjectModel>) serializable;
            boolean iscollect = getIntent().getBooleanExtra("isCollect", false);
            if (iscollect) {
                title = "题目收藏";
            } else {
                title = "我的错题";
            }
        } else {
            title = getIntent().getStringExtra("title");
        }
        topBar.setTitle(title);

        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button indexButton = topBar.addRightTextButton("答题卡", com.braderia.teacher.R.id.topbar_right_btn);
        indexButton.setCompoundDrawablesWithIntrinsicBounds(com.braderia.teacher.R.mipmap.subject_index_icon, 0, 0, 0);
        indexButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current list and page to the answer sheet, which reports a chosen page
                // back through ChangIndexEvent.
                SubmitActivity.showIndex(SubjectTestActivity.this, data, curIndex);
            }
        });

        // One row by one column per page, so a page index equals a question's position in data.
        layoutManager = new PagerGridLayoutManager(1, 1, PagerGridLayoutManager.HORIZONTAL);
        layoutManager.setPageListener(this);
        layoutManager.setAllowContinuousScroll(false);
        list.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(list);

        // data may still be null here when questions will be loaded; onComplete supplies the list
        // later through setList.
        adapter = new SubjectTestAdapter(data);
        list.setAdapter(adapter);
        adapter.setEmptyView(com.braderia.teacher.R.layout.empty_view);
        // Read after the adapter is set up, but used only when no list came in the intent, or
        // later on ContinueEvent.
        mType = getIntent().getIntExtra("type", 1);
        if (data == null) {
            loadData(mType);
        }
        showSecondPageAd_TwoBanner(bannerView,findViewById(R.id.container));
    }

    /**
     * The source never calls onNext. The switch fills the data field as a side effect, and
     * completion tells the UI thread to show it. Types 1 to 5 map to loadSubjects with starts 0,
     * 51, 101, 151 and 201 and a count of 50, so type 3 gives loadSubjects(101, 50). Type 6 loads
     * the error subjects, and any other value leaves data as it was.
     */
    private void loadData(int type) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                switch (type) {
                    case 1:
                        data = SubjectDataManager.getInstance().loadSubjects(0, 50);
                        break;
                    case 2:
                        data = SubjectDataManager.getInstance().loadSubjects(51, 50);
                        break;
                    case 3:
                        data = SubjectDataManager.getInstance().loadSubjects(101, 50);
                        break;
                    case 4:
                        data = SubjectDataManager.getInstance().loadSubjects(151, 50);
                        break;
                    case 5:
                        data = SubjectDataManager.getInstance().loadSubjects(201, 50);
                        break;
                    case 6:
                        data = SubjectDataManager.getInstance().getErrorSubjects();
                        break;
                }
                // Completing without emitting means all UI work happens in onComplete. An
                // exception thrown above goes to onError instead.
                emitter.onComplete();
            }
        });

        DisposableObserver<Integer> disposableObserver = new DisposableObserver<Integer>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Runs during subscribe on the calling thread, so the loading indicator appears
                // before the io work starts.
                showLoading("正在加载数据...");
            }

            @Override
            public void onNext(Integer integer) {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showErrorTip(topBar, "数据加载失败");
            }

            @Override
            public void onComplete() {
                hideLoading();
                // Runs on the main thread through observeOn. It gives the adapter the new list and
                // resets to the first page, so a reload also starts at question 1.
                adapter.setList(data);
                curIndex = 0;
                layoutManager.scrollToPage(0);
            }
        };
        // The loading runs on the io scheduler and the callbacks run on the main thread, so the
        // adapter and layoutManager are touched only on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }


    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.activity_subjecttest_ui;
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Keeps curIndex in step with swipes, so the answer sheet marks the page the user is on.
        curIndex = pageIndex;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Posted by SubmitActivity when a grid cell is tapped. It moves curIndex and the pager to that
     * question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangIndexEvent event) {
        int index = event.getIndex();
        curIndex = index;
        layoutManager.scrollToPage(index);
    }


    /**
     * Clears every user answer in place, redraws all pages and returns to the first one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RetryEvent event) {
        for (SubjectModel subjectModel : data) {
            subjectModel.setUserAnswer(null);
        }
        adapter.notifyDataSetChanged();
        curIndex = 0;
        layoutManager.scrollToPage(0);
    }

    /**
     * Replaces data with a fresh load of mType, which is whatever init read from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContinueEvent event) {
        loadData(mType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending load so its callbacks no longer run after the screen is gone.
        mCompositeDisposable.clear();
    }
}
