/*
 * Web screen that shows help.html under the help and feedback title, with no extra parameters.
 */
package com.soldetia.ssf.mine.activity;

import com.soldetia.ssf.common.BaseWebActivity;

public class HelpOrFeedbackActivity extends BaseWebActivity {

    @Override
    protected String title() {
        return "帮助与反馈";
    }

    @Override
    protected String page() {
        return "help.html";
    }
}
