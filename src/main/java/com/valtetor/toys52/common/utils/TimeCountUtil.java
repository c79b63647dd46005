/*
 * Counts down on a TextView. On each tick it makes the view unclickable and shows the remaining
 * whole seconds in gray over a disabled background. On finish it makes the view clickable again,
 * sets a reset text and restores the normal background. The caller gives the total and the tick
 * interval in milliseconds and starts the timer.
 */
package com.valtetor.toys52.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.valtetor.toys52.R;

/**
 * 验证码倒计时
 */
public class TimeCountUtil extends CountDownTimer {
    private TextView btn;
    private Activity mActivity;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        this.btn = btn;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        btn.setText("重新获取验证码");
        btn.setClickable(true);
        // setBackground exists from API 16 on; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_check_code));
        } else {
            btn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_check_code));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long l) {
        btn.setClickable(false);
        // l / 1000 is integer division, so 59999 ms left shows as 59.
        btn.setText("(" + l / 1000 + "s)" + "重新发送");
        if (Build.VERSION.SDK_INT >= 16) {
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_check_unclick_code));
        } else {
            btn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_check_unclick_code));
        }

        // The text just set is wrapped again with a gray span over its whole length.
        SpannableString spanString = new SpannableString(btn.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.GRAY);
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(spanString);

    }
}
