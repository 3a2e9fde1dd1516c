/*
 * Base for the app's activities: onCreate inflates the layout from bindLayout, registers the
 * activity with AppManager under its class name, then calls initView. onDestroy removes that entry
 * before the framework teardown runs.
 */
package com.soldetia.ssf.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soldetia.ssf.utils.AppManager;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView so subclasses can find or bind their views
        // there.
        setContentView(bindLayout());
        //缓存Activity,供AppManager关闭
        AppManager.addActivityToCache(getClass().getName(), this);
        initView();
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    public void changeActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        AppManager.destroyActivity(getClass().getName());
        super.onDestroy();
    }
}
