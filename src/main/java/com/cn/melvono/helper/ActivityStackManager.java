package com.cn.melvono.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack. MyApplication registers it as the activity
 * lifecycle callbacks, so it holds every created and not yet destroyed activity, oldest first.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every live activity except those whose class is one of keep (none given: all).
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        // A copy, since finishing can call back into onActivityDestroyed.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (isKept(activity, keep) || activity.isFinishing()) {
                continue;
            }
            activity.finish();
        }
    }

    private static boolean isKept(Activity activity, Class<? extends Activity>[] keep) {
        for (Class<? extends Activity> cls : keep) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    // The other lifecycle steps do not change the stack.
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
