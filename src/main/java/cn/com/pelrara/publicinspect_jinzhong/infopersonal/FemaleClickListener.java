/*
 * Selects female on the edit screen by passing code 0 to InfoPersonalEditActivity.selectSex; the
 * detail page also shows a stored "0" as female.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    FemaleClickListener(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InfoPersonalEditActivity.selectSex(activity, 0);
    }
}
