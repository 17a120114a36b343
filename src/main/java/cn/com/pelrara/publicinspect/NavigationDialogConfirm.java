/*
 * Confirm button for RouteMapActivity's navigation dialog. It closes the dialog and then passes
 * the host activity to the Baidu SDK's GetLatestBaiduMapApp.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;

import cn.com.pelrara.publicinspect_jinzhong.generalsearch.RouteMapActivity;

import com.baidu.mapapi.navi.BaiduMapNavigation;

public final class NavigationDialogConfirm implements DialogInterface.OnClickListener {
    public NavigationDialogConfirm(RouteMapActivity this3) {
        this.host = this3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before control passes to the SDK call, so it does not remain
        // open behind whatever that call shows.
        dialog.dismiss();
        BaiduMapNavigation.GetLatestBaiduMapApp(this.host);
    }

    final RouteMapActivity host;
}
