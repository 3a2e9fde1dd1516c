/*
 * Web screen that shows userRegPro.html under the user-agreement title, with no extra parameters.
 */
package com.soldetia.ssf.login.activity;

import com.soldetia.ssf.common.BaseWebActivity;

public class UserRegProActivity extends BaseWebActivity {

    @Override
    protected String title() {
        return "用户协议";
    }

    @Override
    protected String page() {
        return "userRegPro.html";
    }
}
