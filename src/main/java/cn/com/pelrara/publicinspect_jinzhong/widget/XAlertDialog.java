/*
 * Builds a themed alert dialog through a chained Builder. Setters store the title, message, button
 * texts, listeners and background color. create() inflates dialog_xalert, fills its views and
 * wraps them in an XAlertDialog styled gray_dialog. Both buttons take one color, read from the
 * app's current theme when the Builder is constructed. A button whose text was never set is
 * hidden.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.config.AppSetting;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;

/**
 * @Description:自定义Dialog类
 */

public class XAlertDialog extends Dialog {

	/**
	 * The constructors add nothing to Dialog; Builder.create() uses the theme form.
	 */
	public XAlertDialog(Context context) {
		super(context);
	}

	public XAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public XAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/************************************************************************************
	 * <p>@Description:自定义对话框的Builder类 </p>
	 *************************************************************************************/
	public static class Builder {
		/**
		 * Kept for the Builder's whole life: the resource-id setters resolve text through it, and
		 * create() inflates the layout and builds the dialog with it.
		 */
		private Context context;
		
		//对话框标题
		private String title;
		//对话框内容
		private String message;
		//确认按钮文字
		private String positiveText;
		//取消按钮文字
		private String negativeText;
		//确认按钮监听器
		OnClickListener positiveListener;
		//取消按钮监听器
		OnClickListener negativeListener;
		
		/**
		 * The light gray background can be replaced with setBackgroundColor. The dark blue button
		 * default is always overwritten by the constructor's theme lookup.
		 */
		private int backgroundColor = Color.rgb(240, 240, 240);
		private int buttonColor = Color.rgb(0, 0, 160);
		

		public Builder(Context context) {
			this.context = context;
			// The current theme index selects a row of themeColorArr, and column 0 of that row is
			// a color resource id resolved here. No setter changes buttonColor, so the buttons
			// keep the theme color from the moment the Builder was made.
			int themeId = AppSetting.getThemeColor();
			int titleColorId = ThemeUtils.themeColorArr[themeId][0];
			buttonColor = context.getResources().getColor(titleColorId);
		}

		/**
		 * 设置背景颜色
		 * @param backgroundColor
		 * @return
		 */
		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		/**
		 * 设置对话框内容
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置对话框显示内容，输入内容资源Id
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// The resource is resolved at call time, so the text is fixed in the context's
			// configuration as it is now.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * 设置标题，输入标题资源Id
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * 设置对话框标题
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置确认按钮及其监听器
		 * @param positiveText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			// Text and listener are stored as a pair, so a later call of either overload replaces
			// both.
			this.positiveText = (String) context.getText(positiveText);
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮及其监听器
		 * @param negativeText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeText);
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Each call inflates a fresh layout and returns a new dialog. Builder fields are only
		 * read, so one Builder can produce several identical dialogs.
		 */
		public XAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final XAlertDialog dialog = new XAlertDialog(context, R.style.gray_dialog);
			View layout = inflater.inflate(R.layout.dialog_xalert, null);
			// The color covers the whole inflated root. The title below is set even when null,
			// which TextView shows as empty.
			layout.setBackgroundColor(backgroundColor);
			((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
			// A non-null text shows the button in the shared theme color. With null text the
			// button is set to GONE, so it takes no space in the layout.
			if (positiveText != null) {
				Button button = ((Button) layout
						.findViewById(R.id.dialog_positivebutton));
				
				button.setText(positiveText);
				button.setBackgroundColor(buttonColor);
				// Without a listener the button is shown but clicking it does nothing. The click
				// never dismisses the dialog; the listener receives the dialog and BUTTON_POSITIVE
				// and must dismiss it itself if it should close.
				if (positiveListener != null) {
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				layout.findViewById(R.id.dialog_positivebutton).setVisibility(
						View.GONE);
			}
			// Same rule as the positive button, reporting BUTTON_NEGATIVE instead.
			if (negativeText != null) {
				Button button = ((Button) layout
						.findViewById(R.id.dialog_negativebutton));
				button.setText(negativeText);
				button.setBackgroundColor(buttonColor);
				if (negativeListener != null) {
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				layout.findViewById(R.id.dialog_negativebutton).setVisibility(
						View.GONE);
			}
			// A null message leaves whatever text dialog_body has in the layout.
			if (message != null) {
				((TextView) layout.findViewById(R.id.dialog_body))
						.setText(message);
			}
			// The dialog is only built here; the caller still has to call show().
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
