package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;

class PasswordToggleClickListener implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    PasswordToggleClickListener(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.passwordVisible) {
            activity.passwordEdit.setInputType(144);
            activity.confirmPasswordEdit.setInputType(144);
            activity.passwordToggle.setBackgroundResource(2130837600);
            activity.passwordVisible = activity.passwordVisible ? false : true;
        } else {
            activity.passwordEdit.setInputType(129);
            activity.confirmPasswordEdit.setInputType(129);
            activity.passwordToggle.setBackgroundResource(2130837601);
            activity.passwordVisible = activity.passwordVisible ? false : true;
        }
    }
}
