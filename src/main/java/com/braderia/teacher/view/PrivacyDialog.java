/*
 * Shows a consent dialog for the user agreement and privacy policy until the user agrees once.
 * showPrivacy checks a boolean in the "privacy" preferences; if it is unset, it shows the dialog
 * and returns true. Agree stores the flag, dismisses the dialog and calls onPositiveClick;
 * disagree only dismisses and calls onNegtiveClick, so the dialog appears again on the next call.
 * The two bracketed titles in the text are clickable spans that open PrivacyActivity for the
 * matching document.
 */
package com.braderia.teacher.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.braderia.teacher.R;
import com.braderia.teacher.activty.PrivacyActivity;

/**
 * 首次启动的用户协议和隐私政策弹窗
 */
public class PrivacyDialog extends Dialog {

    private static final String SP_NAME = "privacy";
    private static final String KEY_AGREE = "agree";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * @return true 弹出了窗口；false 之前已同意
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREE, false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }

    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_privacy);
        // Neither back nor an outside touch closes the dialog, so the user must press one of the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        String appName = activity.getString(R.string.app_name);
        String text = "欢迎使用" + appName + "！我们非常重视您的个人信息和隐私保护。在您使用本应用前，请仔细阅读"
                + "《用户协议》和《隐私政策》，了解我们收集、使用您个人信息的情况以及您享有的权利。"
                + "点击“同意”即表示您已阅读并同意上述协议的全部内容。";
        SpannableString content = new SpannableString(text);
        // Each title appears once in the text, so the span covers that single occurrence.
        link(content, text, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        link(content, text, "《隐私政策》", PrivacyActivity.ShowPolicy);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the coloured box otherwise drawn while a link is
        // pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The flag is stored before the listener runs, and apply updates the in-memory value
            // at once, so a showPrivacy call made from onPositiveClick already returns false.
            activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREE, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onNegtiveClick();
        });
    }

    private void link(SpannableString content, String text, String word, int type) {
        // indexOf gives the first match, which is the word's only occurrence in the text.
        int start = text.indexOf(word);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(getContext(), type);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // Links keep the primary colour but drop the default underline.
                ds.setUnderlineText(false);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
