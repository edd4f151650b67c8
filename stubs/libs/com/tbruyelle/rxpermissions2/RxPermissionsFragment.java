// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2), which no registry serves: the
// fragment without a view that receives the permission results.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each request gets its own request code; its subject gets true if every permission was granted,
 * else false, and then completes.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 42;

    private final Map<Integer, PublishSubject<Boolean>> mSubjects = new HashMap<>();
    private int mNextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void requestPermissions(String[] permissions, PublishSubject<Boolean> subject) {
        int requestCode = mNextRequestCode++;
        mSubjects.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PublishSubject<Boolean> subject = mSubjects.remove(requestCode);
        if (subject == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        subject.onNext(allGranted);
        subject.onComplete();
    }
}
