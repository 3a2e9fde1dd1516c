/*
 * Turns a TextView into a countdown button. While the timer ticks, the view is disabled and shows
 * the whole seconds left. On finish it gets back the text it had when the timer was built.
 */
package com.soldetia.ssf.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: 计时中按钮不可点,结束后恢复
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView textView;
    private CharSequence text;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        // Integer division truncates, so 4999 ms left shows "4s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
