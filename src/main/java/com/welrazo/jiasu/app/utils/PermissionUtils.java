/*
 * Requests Android runtime permissions and reports the outcome through PermissionListener.
 * requestPermissions first filters out permissions that are already granted. If any remain, it
 * adds a UI-less PermissionFragment. That fragment launches the system request in onCreate; on the
 * result it calls the listener and removes itself.
 */
package com.welrazo.jiasu.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限申请
 */
public class PermissionUtils {

    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }

    /**
     * All granted already: onSuccess at once. Otherwise a FragmentActivity asks through a headless
     * fragment; any other context gets onFailed.
     */
    public static void requestPermissions(Context context, PermissionListener listener, String... permissions) {
        // Only permissions not yet granted are asked for, so the system dialog lists just those.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions argument also ends up here and succeeds at once.
        if (denied.isEmpty()) {
            listener.onSuccess(context);
        } else if (context instanceof FragmentActivity) {
            PermissionFragment fragment = new PermissionFragment();
            // The fields are set before the transaction commits, so they are in place when the
            // fragment's onCreate runs.
            fragment.mListener = listener;
            fragment.mPermissions = denied.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, PermissionFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            listener.onFailed(context);
        }
    }

    public static class PermissionFragment extends Fragment {
        private PermissionListener mListener;
        private String[] mPermissions;
        /**
         * Registration happens in the field initializer, at construction, because a launcher must
         * be registered before the fragment is created.
         */
        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored after recreation has lost its listener.
            if (mListener == null) {
                remove();
            } else {
                mLauncher.launch(mPermissions);
            }
        }

        private void onResult(Map<String, Boolean> result) {
            // An empty map means the request was cancelled and counts as a failure. Otherwise
            // every permission must be granted; for example, camera granted with storage denied
            // calls onFailed.
            if (!result.isEmpty() && !result.containsValue(false)) {
                mListener.onSuccess(requireActivity());
            } else {
                mListener.onFailed(requireActivity());
            }
            // The fragment is removed after each result, so each request adds one fragment and
            // then drops it.
            remove();
        }

        private void remove() {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
