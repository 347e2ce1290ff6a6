/*
 * Edits one note with an optional picture. The intent's "pos" extra picks adding (0) or editing
 * (nonzero, with an "id" extra), and initDate fills the views to match. The picture path is kept
 * in the path field, set either from the stored note or from the picker launcher registered in
 * init, and save copies it into the row. Saving an edited note deletes the old row and inserts a
 * fresh one, then posts SaveNoteEvent so subscribers reload before the screen closes.
 */
package com.braderia.teacher.activty;

import android.Manifest;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braderia.teacher.R;
import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.entity.NoteModel;
import com.braderia.teacher.entity.SaveNoteEvent;
import com.braderia.teacher.util.MyPermissionsUtils;
import com.braderia.teacher.util.ThisUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class NoteActivity extends AdActivity {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;
    @BindView(R.id.img)
    ImageView img;
    private static final String TAG = "TAG";
    ActivityResultLauncher<PickerMediaParameter> mLauncher;
    private String mPerfectTime;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(com.quexin.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;
    /**
     * 0 means a new note; save treats only 1 as editing, while initDate loads a stored note for
     * any nonzero value.
     */
    private int mPos;
    private long id;
    private String path;

    @Override
    protected void init() {
        topbar.setTitle("添加笔记").setTextColor(Color.BLACK);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> {
            save();
        });
        initDate();
        //单张图片的注册
        mLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            // Request code 0 matches the launch call below; only the first returned item is used.
            if (result.isPicker() && result.getRequestCode() == 0) {
                List<MediaModel> mediaModels = result.getResultData();
                path = mediaModels.get(0).getPath();
                //显示封面图片
                Glide.with(activity).load(path).into(img);

            }

        });
        addimg.setOnClickListener(v -> {
            // The picker opens only from the havePermission callback, so nothing happens until the
            // permission is granted.
            MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
                @Override
                public void havePermission() {
                    //选择单张图片
                    mLauncher.launch(new PickerMediaParameter().picture().requestCode(0));
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);


        });
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.container));

    }

    private void initDate() {
        //判断是点击增加或修改
        mPos = getIntent().getIntExtra("pos",0);
        //增加
        if (mPos == 0) {
            // For a new note only the time view is filled, with the current date; the date view
            // keeps its layout text.
            String date = ThisUtils.formatEnglishDate(new Date());
            time.setText(date);

        }else {
            id = getIntent().getLongExtra("id",-1);
            // The id must match a stored row: get(0) has no size check, so an empty result throws.
            List<NoteModel> data = LitePal.where("id=?",id+"").find(NoteModel.class);
            NoteModel item = data.get(0);
            time.setText(item.getTime());
            date.setText(item.getDate());
            content.setText(item.getContent());
            path = item.getImg();
            Glide.with(activity).load(path).into(img);
        }


    }

    private void save() {
        // Only an empty string is refused; text made only of spaces is saved.
        if (content.getText().toString().isEmpty()) {
            showErrorTip(topbar, "请输入内容");

        } else {
            // Editing deletes the old row and saves a new one, so the note gets a new id and moves
            // to the top of a list ordered by id descending.
            if (mPos == 1){
                LitePal.deleteAll(NoteModel.class,"id=?",id+"");
            }
            long l = System.currentTimeMillis();
            // Eight digits: the year, month and day of the save moment, stored beside the raw
            // milliseconds below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            mPerfectTime = sdf.format(l);
            String longtime = String.valueOf(l);
            NoteModel model = new NoteModel();
            model.setImg(path);
            // Date and time are read back from the views, so an edited note keeps its shown values
            // while both save timestamps are renewed.
            model.setDate(date.getText().toString());
            model.setTime(time.getText().toString());
            model.setContent(content.getText().toString());
            model.setPerfectTime(mPerfectTime);
            model.setLongTime(longtime);
            model.save();

            EventBus.getDefault().post(new SaveNoteEvent());
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            finish();

        }


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_note;
    }
}
