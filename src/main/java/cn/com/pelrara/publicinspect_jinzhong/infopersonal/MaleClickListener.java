/*
 * Selects male on the edit screen by passing code 1 to selectSex; the detail page shows any
 * non-empty value other than "0" as male.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    MaleClickListener(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InfoPersonalEditActivity.selectSex(activity, 1);
    }
}
