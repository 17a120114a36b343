package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;

class InfoPersonalEditActivity$4 implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    InfoPersonalEditActivity$4(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InfoPersonalEditActivity.selectSex(activity, 0);
    }
}
