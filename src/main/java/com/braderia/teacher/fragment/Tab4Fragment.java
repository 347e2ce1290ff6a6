/*
 * Lists saved notes from the LitePal database, newest id first, in one column. The add button sets
 * mType, and a tap on a note stores it in mItem. Both then show a video ad. When the ad closes,
 * fragmentAdClose opens NoteActivity: pos 0 creates a new note, and pos 1 with the note's id edits
 * one. A long press asks for confirmation before the row is deleted. A SaveNoteEvent reloads the
 * list, as does a delete.
 */
package com.braderia.teacher.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.braderia.teacher.R;
import com.braderia.teacher.activty.NoteActivity;
import com.braderia.teacher.ad.AdFragment;
import com.braderia.teacher.adapter.Tab4Adapter;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.NoteModel;
import com.braderia.teacher.entity.SaveNoteEvent;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 笔记
 */
public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    @BindView(R.id.list)
    RecyclerView list;
    private Tab4Adapter mAdapter;
    /**
     * Here 1 means an add is pending and -1 means none. A pending add wins over mItem.
     */
    private int mType = -1;
    private NoteModel mItem;

    @Override
    protected void init() {
        topbar.setTitle("笔记").setTextColor(Color.BLACK);
        add.setOnClickListener(view -> {
            mType = 1;
            showVideoAd();
        });
        // The adapter starts empty, and loadData at the end of init fills it.
        mAdapter = new Tab4Adapter(null);
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The grid has one column, a 9dp gap and a 0dp gap.
        list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 9), QMUIDisplayHelper.dp2px(getContext(), 0)));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter != null) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("确定删除吗?")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // This deletes the row with the id of the item at the pressed
                                    // position. loadData then queries again, so both the list and
                                    // the positions are refreshed.
                                    LitePal.delete(NoteModel.class, mAdapter.getItem(position).getId());
                                    loadData();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
                // Returning true consumes the long press, so the item click and its ad do not also
                // fire.
                return true;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            mItem = mAdapter.getItem(i);
            showVideoAd();
        });
        loadData();


    }

    @Override
    protected void fragmentAdClose() {
        list.post(new Runnable() {
            @Override
            public void run() {
                // If add and a tapped note are both pending, add is handled first.
                if (mType != -1) {
                    Intent intent = new Intent(getContext(), NoteActivity.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                } else if (mItem != null) {
                    Intent intent = new Intent(getContext(), NoteActivity.class);
                    intent.putExtra("pos", 1);
                    intent.putExtra("id", mItem.getId());
                    startActivity(intent);
                }
                // Both fields are reset on every ad close, whichever branch ran.
                mType = -1;
                mItem = null;
            }
        });
    }

    /**
     * The subscriber is delivered on the main thread, which the adapter update in loadData
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClick(SaveNoteEvent event) {
        if (event != null) {
            loadData();
        }
    }


    private void loadData() {
        // Every call reads all notes again, and ordering by descending id puts the newest first.
        List<NoteModel> all = LitePal.order("id desc").find(NoteModel.class);
        mAdapter.setNewInstance(all);
        // The empty layout appears when the query returns no notes.
        mAdapter.setEmptyView(R.layout.empty_tab2_ui);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }
}
