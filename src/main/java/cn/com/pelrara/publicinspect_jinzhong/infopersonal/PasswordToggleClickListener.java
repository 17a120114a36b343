/*
 * Switches both password fields on the edit screen between two input types and changes the
 * toggle's background, flipping the activity's passwordVisible flag on each click. It reads and
 * writes the activity's fields directly, so those views must exist before the toggle is clicked.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.text.InputType;
import android.view.View;

class PasswordToggleClickListener implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    PasswordToggleClickListener(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When the flag is true, the fields get the visible-password variation and the first
        // background; when it is false, they get masked text and the second background. Both
        // branches then invert the flag, so clicks alternate.
        if (activity.passwordVisible) {
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.passwordToggle.setBackgroundResource(2130837600);
            // Same as !passwordVisible.
            activity.passwordVisible = activity.passwordVisible ? false : true;
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordToggle.setBackgroundResource(2130837601);
            activity.passwordVisible = activity.passwordVisible ? false : true;
        }
    }
}
