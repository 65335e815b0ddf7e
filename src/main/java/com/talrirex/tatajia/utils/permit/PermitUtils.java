package com.talrirex.tatajia.utils.permit;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Runtime permissions. Granted permissions (or API below 23) call onGranted at once; otherwise a
 * headless fragment asks and receives the result itself, so the activity needs no forwarding. A
 * denial calls nothing.
 */
public class PermitUtils {

    public static void requestPermissions(Activity activity, String[] permissions, PermitCallback callback) {
        if (Build.VERSION.SDK_INT < 23 || allGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        PermitFragment fragment = new PermitFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "permit").commitAllowingStateLoss();
    }

    static boolean allGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class PermitFragment extends Fragment {
        String[] permissions;
        PermitCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated without its request (after a restart): nothing to ask for.
            if (permissions == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted && callback != null) callback.onGranted();
        }
    }
}
