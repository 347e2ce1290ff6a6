/*
 * Entry screen that asks PrivacyDialog to show the privacy prompt. If it is shown, accepting opens
 * LauncherActivity and declining only closes; if it is not shown, LauncherActivity opens at once.
 * Every path finishes this screen.
 */
package com.braderia.teacher.activty;

import android.content.Intent;

import com.braderia.teacher.R;
import com.braderia.teacher.base.BaseActivity;
import com.braderia.teacher.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected void init() {
        // A false result from showPrivacy sends control straight to the launch below; on true, the
        // listener callbacks decide what happens.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                StartActivity.this.finish();
            }

            @Override
            public void onNegtiveClick() {
                StartActivity.this.finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            this.finish();
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
