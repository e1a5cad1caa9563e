// Stand-in for RxPermissions' headless fragment: checks and requests runtime permissions for its host and hands each answer to the stream waiting for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.AsyncSubject;

public class PermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    public boolean logging;

    /** One open answer per permission name, shared by every request that waits for it. */
    private final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();

    public PermissionsFragment() {
        setRetainInstance(true);
    }

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer for each permission, asking the system for those not granted yet. */
    List<AsyncSubject<Permission>> answers(String[] permissions) {
        List<AsyncSubject<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            AsyncSubject<Permission> answer = pending.get(permission);
            if (answer == null) {
                answer = AsyncSubject.create();
                if (isGranted(permission)) {
                    answer.onNext(new Permission(permission, true, false));
                    answer.onComplete();
                } else {
                    pending.put(permission, answer);
                    ask.add(permission);
                }
            }
            answers.add(answer);
        }
        if (!ask.isEmpty()) {
            log("requesting " + ask);
            requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
        return answers;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The library's fragment just loops over the empty arrays and leaves its waiting subjects
        // open, while this stub completes each one as refused.
        if (permissions.length == 0) {
            // An interrupted request: every open question counts as refused.
            for (String permission : new ArrayList<>(pending.keySet())) {
                answer(permission, false);
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void answer(String permission, boolean granted) {
        log("onRequestPermissionsResult " + permission + " granted=" + granted);
        AsyncSubject<Permission> answer = pending.remove(permission);
        if (answer != null) {
            answer.onNext(new Permission(permission, granted,
                    !granted && shouldShowRequestPermissionRationale(permission)));
            answer.onComplete();
        }
    }

    private void log(String message) {
        if (logging) {
            Log.d(RxPermissions.TAG, message);
        }
    }
}
