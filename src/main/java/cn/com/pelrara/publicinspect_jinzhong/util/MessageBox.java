/*
 * Shows alert dialogs titled with the tip string: one with only an OK button that cannot be
 * dismissed any other way, and one with OK and Cancel.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 提示框.
 */
public class MessageBox {

	/**
	 * 只有"确定"按钮的提示框.
	 */
	public static void showMessage(Context context, String message, DialogInterface.OnClickListener okListener) {
		// setCancelable(false) blocks the back key and outside touches, so the only way out is OK.
		new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton("确定", okListener).setCancelable(false).show();
	}

	/**
	 * "确定"/"取消"确认框; cancelListener为null时"取消"只关闭提示框.
	 */
	public static void showMessage(Context context, String message, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		// This dialog stays cancelable, so back dismisses it without calling either listener.
		new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton("确定", okListener).setNegativeButton("取消", cancelListener).show();
	}
}
