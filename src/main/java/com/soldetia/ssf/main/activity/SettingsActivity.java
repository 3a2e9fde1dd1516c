/*
 * Fills fl_content of activity_settings with a new fragment each time initView runs.
 */
package com.soldetia.ssf.main.activity;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.main.fragment.MineFragment;

/**
 * 账户设置: 承载 MineFragment
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int bindLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        // replace swaps out whatever already sits in fl_content, so a recreated activity shows one
        // instance rather than two stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MineFragment()).commit();
    }
}
