/*
 * Checks the phone number typed on the edit screen before starting the activity's request task. It
 * copies the text into activity.inputText; an empty value or one that fails
 * RegularExpression.isTeleNo shakes the field and shows a toast. A valid number starts the task.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.RegularExpression;

class SendCodeClickListener implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    SendCodeClickListener(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Loaded on each click but played only when the check fails.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        // Kept on the activity field rather than in a local variable, so the value stays with the
        // activity after this click.
        activity.inputText = activity.inputEdit.getText().toString();
        // Empty input gets its own message before the format check runs.
        if ("".equals(activity.inputText) || activity.inputText == null) {
            activity.inputEdit.startAnimation(animation);
            Toast.makeText(activity, "\u7535\u8BDD\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
        } else if (!RegularExpression.isTeleNo(activity.inputText)) {
            activity.inputEdit.startAnimation(animation);
            Toast.makeText(activity, "\u8BF7\u586B\u5199\u6B63\u786E\u7684\u7535\u8BDD\u53F7\u7801\uFF01", Toast.LENGTH_LONG).show();
        } else {
            // The activity is passed as both constructor arguments, and the task is started with
            // no parameters.
            InfoPersonalEditActivity$requestIdentifyAsyncTask requestTask = new InfoPersonalEditActivity$requestIdentifyAsyncTask(
                    activity, activity);
            requestTask.execute(new Object[0]);
        }
    }
}
