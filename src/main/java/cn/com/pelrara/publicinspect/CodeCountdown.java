/*
 * Drives the send-code button for 60 seconds, with a tick every second: the button is disabled and
 * shows the seconds left, then is re-enabled with its default label.
 */
package cn.com.pelrara.publicinspect;

import android.os.CountDownTimer;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalEditActivity;

/**
 * 验证码发送后 60 秒内不能再次发送, 按钮上显示剩余秒数.
 */
public final class CodeCountdown extends CountDownTimer {
	final InfoPersonalEditActivity activity;

	public CodeCountdown(InfoPersonalEditActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		InfoPersonalEditActivity.getSendCodeButton(activity).setEnabled(false);
		// Integer division truncates, so 59,500 ms left shows as 59.
		InfoPersonalEditActivity.getSendCodeButton(activity).setText(millisUntilFinished / 1000 + "秒后重新发送");
	}

	@Override
	public void onFinish() {
		InfoPersonalEditActivity.getSendCodeButton(activity).setEnabled(true);
		InfoPersonalEditActivity.getSendCodeButton(activity).setText("发送验证码");
	}
}
