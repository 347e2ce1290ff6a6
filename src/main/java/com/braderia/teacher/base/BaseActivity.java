/*
 * Base activity that sets the layout from getContentViewId, binds views with ButterKnife,
 * registers with EventBus only when the class has a @Subscribe method, and then calls init, so
 * subclasses can already use bound views there. It also holds a single loading dialog and shows
 * short-lived tip dialogs, and onDestroy dismisses the loading dialog and undoes the EventBus
 * registration.
 */
package com.braderia.teacher.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected BaseActivity activity;
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        mContext = this;
        activity = this;
        // Must follow setContentView, because ButterKnife binds against views that are already
        // inflated.
        ButterKnife.bind(this);
        // EventBus refuses to register a class with no subscriber methods, so pages without one
        // are skipped.
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    /**
     * 有 @Subscribe 方法的页面才注册 EventBus
     */
    static boolean hasSubscriber(Class<?> clazz) {
        // getMethods sees only public methods, inherited ones included, so a non-public @Subscribe
        // method is not detected.
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void showLoading(String msg) {
        // Dismisses any dialog already showing first, so only one loading dialog is held and none
        // is left unreferenced.
        hideLoading();
        mLoadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        mLoadingDialog.show();
    }

    //不可取消的加载框
    public void showLoadingC(String msg) {
        showLoading(msg);
        // Must come after showLoading, which creates the dialog this call changes.
        mLoadingDialog.setCancelable(false);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void showErrorTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showNormalTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    private void showTip(View view, String msg, int iconType) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The tip closes itself after 1500 ms through a message posted on the given view.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Subclasses override this hook rather than onBackPressed; calling it runs the default back
     * handling.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still showing so it does not outlive the activity
        // window.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
