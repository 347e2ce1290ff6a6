/*
 * Lists stored notes with the highest id first and routes adding and editing through a video ad.
 * The add button and an item tap record the request in mType or mItem and then show the ad, and
 * adCloseCallBack opens NoteActivity in the matching mode. A long press asks for confirmation and
 * deletes the row. Deleting here and saving in NoteActivity both post SaveNoteEvent, which the
 * subscriber below turns into a reload of the list.
 */
package com.braderia.teacher.activty;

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
import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.adapter.Tab4Adapter;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.NoteModel;
import com.braderia.teacher.entity.SaveNoteEvent;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class NoteShowActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    private Tab4Adapter mAdapter;
    private NoteModel mItem;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    /**
     * -1 means no add request is pending; any other value makes the next ad close open an empty
     * note.
     */
    private int mType = -1;

    @Override
    protected void init() {
        topbar.setTitle("笔记").setTextColor(Color.BLACK);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        add.setOnClickListener(v -> {
            mType = 1;
            showVideoAd();
        });
        // Starts with no data; loadData at the end of init fills it.
        mAdapter = new Tab4Adapter(null);
        // One span gives a single column.
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 9), QMUIDisplayHelper.dp2px(activity, 0)));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter != null) {
                    new AlertDialog.Builder(activity)
                            .setMessage("确定删除吗?")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the one that was long-pressed when the dialog
                                    // was built; the row is deleted by its id, and the list
                                    // updates only through the event posted next.
                                    NoteModel item = mAdapter.getItem(position);
                                    LitePal.delete(NoteModel.class, item.getId());
                                    EventBus.getDefault().post(new SaveNoteEvent());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                return true;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();


        });
        loadData();
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posted to the list so the new screen starts after the current UI work finishes.
        list.post(new Runnable() {
            @Override
            public void run() {
                // A pending add wins over a tapped item; if neither is set, the ad closes without
                // opening anything.
                if (mType != -1) {
                    Intent intent = new Intent(activity, NoteActivity.class);
                    intent.putExtra("pos",0);
                    startActivity(intent);
                }else if (mItem != null) {
                    Intent intent = new Intent(activity, NoteActivity.class);
                    intent.putExtra("pos",1);
                    intent.putExtra("id",mItem.getId());
                    startActivity(intent);
                }
                // Both are cleared so the next ad close does not reopen the same screen.
                mType = -1;
                mItem = null;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClick(SaveNoteEvent sticky) {
        if (sticky != null) {
            loadData();
        }

    }

    private void loadData() {
        // Higher ids are newer rows, and an edited note is saved as a new row, so it appears
        // first.
        List<NoteModel> data = LitePal.order("id desc").find(NoteModel.class);
        mAdapter.setNewInstance(data);
        // Shown by the adapter when the loaded list is empty.
        mAdapter.setEmptyView(R.layout.empty_tab2_ui);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_tab4;
    }
}
