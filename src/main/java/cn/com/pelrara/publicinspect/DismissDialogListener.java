/*
 * Dialog button listener for RouteMapActivity. A click only dismisses the dialog that was clicked.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.RouteMapActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(RouteMapActivity this3) {
        this.host = this3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index in which is ignored, so every button bound to this listener just closes
        // the dialog.
        dialogInterface.dismiss();
    }

    final RouteMapActivity host;
}
