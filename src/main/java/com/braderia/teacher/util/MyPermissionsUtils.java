/*
 * Checks a set of runtime permissions and calls the listener once all of them are held; otherwise
 * it asks for the missing ones through a headless fragment added to the activity.
 * requestPermissionsTurn filters the list. request attaches a RequestFragment that carries the
 * listener, the permissions and a settings flag. In onCreate the fragment opens either the
 * all-files-access settings screen or the system permission dialog. The fragment removes itself
 * when a result arrives. After the dialog it calls havePermission only if every permission was
 * granted, and after the settings screen it runs the full check again. A denial produces no
 * callback at all.
 */
package com.braderia.teacher.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：全部已授予时回调 havePermission()，否则先申请缺少的权限
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * Delegates to the host activity; requireActivity throws if the fragment is not attached.
     */
    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener listener, String... permissions) {
        requestPermissionsTurn(fragment.requireActivity(), listener, permissions);
    }

    public static void requestPermissionsTurn(FragmentActivity activity, HavePermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // MANAGE_EXTERNAL_STORAGE gets special handling. Below Android 11 (R) it is swapped
            // for WRITE_EXTERNAL_STORAGE and checked like any other permission. From R on it
            // counts as held when checkSelfPermission grants it or isExternalStorageManager
            // reports true.
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(p)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    p = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                } else if (granted(activity, p) || Environment.isExternalStorageManager()) {
                    continue;
                } else {
                    // 所有文件访问权限只能在设置页开启，从设置页回来后再申请其余权限
                    request(activity, listener, permissions, true);
                    return;
                }
            }
            if (!granted(activity, p)) missing.add(p);
        }
        // An empty permissions array also reaches this branch, so the callback runs at once.
        if (missing.isEmpty()) {
            listener.havePermission();
            return;
        }
        request(activity, listener, missing.toArray(new String[0]), false);
    }

    private static void request(FragmentActivity activity, HavePermissionListener listener, String[] permissions, boolean settings) {
        // The fields are set directly on the instance before the commit. commitNow adds the
        // fragment during this call, and onCreate reads these fields.
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        fragment.settings = settings;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "MyPermissionsUtils").commitNowAllowingStateLoss();
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 无界面的 Fragment，负责申请权限并接收结果 */
    public static class RequestFragment extends Fragment {
        /**
         * These fields are not saved in a Bundle. A fragment recreated by the framework therefore
         * has null permissions, and onCreate removes it straight away.
         */
        HavePermissionListener listener;
        String[] permissions;
        boolean settings;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
            } else if (settings) {
                // Request code 2 is used for the settings screen and 1 for the dialog. Neither
                // result handler checks the code.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())), 2);
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            // The activity is read before remove(), so the re-check below still has a host to add
            // its new fragment to.
            FragmentActivity activity = requireActivity();
            remove();
            // The check is re-run only when all-files access is now on. Returning from settings
            // with access still off leaves the listener uncalled.
            if (Environment.isExternalStorageManager()) requestPermissionsTurn(activity, listener, permissions);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array counts as not granted. Results [GRANTED, DENIED] give false,
            // so there is no callback.
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            remove();
            if (all) listener.havePermission();
        }

        private void remove() {
            // Allowing state loss lets the removal go through even after the activity has saved
            // its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
