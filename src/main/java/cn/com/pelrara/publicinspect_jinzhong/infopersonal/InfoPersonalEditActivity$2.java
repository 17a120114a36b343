package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.view.View;

class InfoPersonalEditActivity$2 implements View.OnClickListener {
    private final InfoPersonalEditActivity activity;

    InfoPersonalEditActivity$2(InfoPersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
