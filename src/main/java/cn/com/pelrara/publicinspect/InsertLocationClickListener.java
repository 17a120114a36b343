/*
 * On a dialog button click, dismisses the dialog and appends an address to the ReportActivity's
 * content field. The address is either the last located address from the activity's locate service
 * or the first saved value of the chosen city, picked by comparing city codes.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.com.pelrara.publicinspect_jinzhong.report.ReportActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

/**
 * 插入位置地址点击事件.
 * 
 */
public final class InsertLocationClickListener implements OnClickListener {
    /** activity. */
    final ReportActivity activity;

    /**
     * 构造函数.
     * 
     * @param t 当前Activity
     */
    public InsertLocationClickListener(ReportActivity t) {
        this.activity = t;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        final String conStr = activity.contentEdit.getText().toString();
        String insertStr = "";
        if ("".equalsIgnoreCase("") || "".equalsIgnoreCase("插入位置")) {
            // When the located city code matches the stored one, the last located address is used;
            // otherwise the first saved value for the chosen city is used.
            if (SysConfig.getNowLocateCitycode().equalsIgnoreCase(
                    SharedPrefTool.getValue("SP_LOCATE_CITY", "LOCATE_CITY_CODE", ""))) {
                // Each link of the chain is checked, so a missing service, location or address
                // leaves the inserted text empty and the content unchanged.
                if (activity.locateService != null && activity.locateService.getLastLocation() != null
                        && activity.locateService.getLastLocation().getAddrStr() != null) {
                    insertStr = activity.locateService.getLastLocation().getAddrStr();
                }
            } else {
                // All three keys are read but only the first, the saved address, is used; a null
                // array or a null or empty address inserts nothing.
                String[] value = SharedPrefTool.getValueArray("SP_CHOOSED_CITY", new String[] {
                        "CHOOSED_CITY_ADDR", "CHOOSED_CITY_LATITUDE",
                        "CHOOSED_CITY_LONGITUDE" });
                if (value != null && value[0] != null && !value[0].equals("")) {
                    insertStr = value[0];
                }
            }
        }
        String resultAddr;
        // The address is joined with no separator, so content "abc" plus address "XYZ" becomes
        // "abcXYZ"; empty content becomes just the address.
        if (conStr == null || "".equalsIgnoreCase(conStr)) {
            resultAddr = insertStr;
        } else {
            resultAddr = conStr + insertStr;
        }

        activity.contentEdit.setText(resultAddr);

    }
}
