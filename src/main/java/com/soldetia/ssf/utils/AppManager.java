/*
 * Keeps a static map from tag to activity so that one activity can close another by tag. Callers
 * add and remove entries themselves; finishing an activity does not remove its entry.
 */
package com.soldetia.ssf.utils;

import com.soldetia.ssf.common.BaseActivity;

import java.util.HashMap;

public class AppManager {

    public static HashMap<String, BaseActivity> activities = new HashMap<>();

    /**
     * 添加Activity到缓存
     */
    public static void addActivityToCache(String tag, BaseActivity activity) {
        // A repeated tag replaces the activity stored earlier under it.
        activities.put(tag, activity);
        Logger.i("activity", "add :" + tag);
    }

    /**
     * 从缓存移除指定的Activity
     */
    public static void destroyActivity(String key) {
        activities.remove(key);
        Logger.i("activity", "remove :" + key);
    }

    /**
     * 关闭指定Activity
     */
    public static void finishPointActivity(String key) {
        // Unknown keys are ignored, and an activity that is already finishing is not finished
        // again.
        if (activities.containsKey(key)) {
            BaseActivity activity = activities.get(key);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
