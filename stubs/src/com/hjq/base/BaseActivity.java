// Stand-in for the hjq template's base module BaseActivity.
package com.hjq.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompatActivity with a callback form of startActivityForResult and a main-thread postDelayed.
 * Each callback gets its own request code; the result comes back through onActivityResult.
 */
public class BaseActivity extends AppCompatActivity {

    public interface ActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private static final int FIRST_REQUEST_CODE = 0x6000;

    private final SparseArray<ActivityCallback> mCallbacks = new SparseArray<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mNextRequestCode = FIRST_REQUEST_CODE;

    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        // Request codes are handed out in turn from 0x6000 up to 0xFFFF and then wrap back, where
        // the template picks random free codes below 65536; in both, a code already waiting is
        // skipped.
        int requestCode = mNextRequestCode;
        while (mCallbacks.get(requestCode) != null) {
            requestCode = requestCode >= 0xFFFF ? FIRST_REQUEST_CODE : requestCode + 1;
        }
        mNextRequestCode = requestCode >= 0xFFFF ? FIRST_REQUEST_CODE : requestCode + 1;
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityCallback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            mCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis < 0 ? 0 : delayMillis);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
