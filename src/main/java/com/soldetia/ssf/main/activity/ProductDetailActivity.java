/*
 * Web screen for productDetail.html that forwards three intent extras as query parameters.
 */
package com.soldetia.ssf.main.activity;

import com.soldetia.ssf.common.BaseWebActivity;

public class ProductDetailActivity extends BaseWebActivity {

    @Override
    protected String title() {
        return "产品详情";
    }

    @Override
    protected String page() {
        return "productDetail.html";
    }

    @Override
    protected String params() {
        // Example: extras 3, 7 and 1 give "&bankId=3&prdId=7&prdSubId=1". A missing extra is
        // appended as the text null.
        return "&bankId=" + getIntent().getStringExtra("bankId") + "&prdId=" + getIntent().getStringExtra("prdId")
                + "&prdSubId=" + getIntent().getStringExtra("prdSubId");
    }
}
