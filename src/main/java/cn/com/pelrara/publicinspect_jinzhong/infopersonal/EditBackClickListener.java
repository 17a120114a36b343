/*
 * Closes the edit screen when clicked, using the activity given at construction; it sets no result
 * before finishing.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    EditBackClickListener(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
