/*
 * Shows ID-photo templates in a two-column grid and runs each user action only after a video ad
 * has closed. A grid tap stores the chosen model in mItem, and the make or add button stores its
 * view id in mViewId, before showVideoAd is called. When the ad closes, fragmentAdClose reads
 * these fields. It opens the camera flow once permissions are granted, or it opens the screen for
 * the stored button. The two tabs are the exception: they swap the grid data between template sets
 * 1 and 3 at once, with no ad.
 */
package com.braderia.teacher.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderia.teacher.R;
import com.braderia.teacher.activty.MoreActivity;
import com.braderia.teacher.activty.NoteActivity;
import com.braderia.teacher.activty.PhotographActivity;
import com.braderia.teacher.ad.AdFragment;
import com.braderia.teacher.adapter.Tab3Adapter;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.IdPhotoModel;
import com.braderia.teacher.util.MyPermissionsUtils;
import com.braderia.teacher.util.ThisUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 证件照fragment
 */
public class Tab3Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tab1)
    QMUIAlphaTextView tab1;
    @BindView(R.id.tab2)
    QMUIAlphaTextView tab2;
    /**
     * The tab that is currently selected. Each switch deselects it before selecting the new tab,
     * so only one tab stays selected.
     */
    QMUIAlphaTextView currentTab;
    private Tab3Adapter mAdapter;
    /**
     * The grid item picked before the ad. If it is non-null when the ad closes, it is handled
     * before mViewId.
     */
    private IdPhotoModel mItem;
    /**
     * The view id of the make or add button pressed before the ad, or -1 if nothing is pending.
     */
    private int mViewId = -1;

    @Override
    protected void init() {
        initList();
        initTab();

    }

    private void initTab() {
        // Tab1 starts selected to match set 1, which initList has already loaded into the grid.
        tab1.setSelected(true);
        tab2.setSelected(false);
        currentTab = tab1;
    }

    private void initList() {
        mAdapter = new Tab3Adapter(ThisUtils.getIdPhotoModels(1));
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The span count of 2 matches the GridLayoutManager columns. The two gaps, 16dp and 13dp,
        // are converted to pixels for this device.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 16), QMUIDisplayHelper.dp2px(getContext(), 13)));
        list.setAdapter(mAdapter);
        // The tap only records the item. Navigation waits until fragmentAdClose runs after the ad.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            mItem = mAdapter.getItem(i);
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        super.fragmentAdClose();
        // The work is posted to the list's UI-thread queue, so it runs after the ad-close callback
        // returns.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (mItem != null) {
                    // PhotographActivity starts only from havePermission, so it needs both the
                    // camera permission and the storage permission.
                    MyPermissionsUtils.requestPermissionsTurn(requireActivity(), new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            Intent intent = new Intent(getContext(), PhotographActivity.class);
                            intent.putExtra("IdPhotoModel", mItem);
                            startActivity(intent);
                            // Clearing mItem stops a later ad close from opening the camera screen
                            // again.
                            mItem = null;
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                } else if (mViewId != -1) {
                    switch (mViewId) {
                        case R.id.make:
                            Intent intent = new Intent(getContext(), MoreActivity.class);
                            // This takes the fourth model of set 0. It throws if that set has
                            // fewer than four entries.
                            intent.putExtra("IdPhotoModel", ThisUtils.getIdPhotoModels(0).get(3));
                            startActivity(intent);
                            break;
                        case R.id.add:
                            Intent intent1 = new Intent(getContext(), NoteActivity.class);
                            // Here pos 0 is the same value Tab4Fragment sends, with no id, when it
                            // adds a new note.
                            intent1.putExtra("pos", 0);
                            startActivity(intent1);
                            break;
                    }
                    // The id is reset after either branch, so the next ad close does not repeat
                    // the action.
                    mViewId = -1;
                }
            }
        });
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.make, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                currentTab.setSelected(false);
                tab1.setSelected(true);
                currentTab = tab1;
                // setNewInstance replaces the adapter's whole list, so the grid shows set 1 again.
                mAdapter.setNewInstance(ThisUtils.getIdPhotoModels(1));
                break;
            case R.id.tab2:
                currentTab.setSelected(false);
                tab2.setSelected(true);
                currentTab = tab2;
                mAdapter.setNewInstance(ThisUtils.getIdPhotoModels(3));
                break;
            case R.id.make:
                mViewId = R.id.make;
                showVideoAd();
                break;
            case R.id.add:
                mViewId = R.id.add;
                showVideoAd();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }
}
