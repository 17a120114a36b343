/*
 * Builds a themed dialog with a title, a prompt and two text inputs, using a chained Builder:
 * setters store texts, listeners and colors, and create() inflates dialog_two_edit_text and wires
 * the buttons. Unlike a plain builder, it also keeps references to the inflated inputs and prompt
 * view. This lets the caller read what was typed, and change the prompt, through the Builder after
 * create(). Before create() those calls return null or do nothing, so the order of calls matters.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.config.AppSetting;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;

/**
 * @Description:自定义双行文本输入框类
 */

public class XConfirmEditDialog extends Dialog {
	/**
	 * The constructors only pass through to Dialog; create() uses the theme form with gray_dialog.
	 */
	public XConfirmEditDialog(Context context) {
		super(context);
	}

	public XConfirmEditDialog(Context context, int theme) {
		super(context, theme);
	}

	public XConfirmEditDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/************************************************************************************
	 * <p>
	 * @Description:自定义双行文本输入框构造类
	 * </p>
	 *************************************************************************************/
	public static class Builder {
		/**
		 * Resolves the resource-id texts and is used by create() to inflate views and build the
		 * dialog.
		 */
		private Context context;
		// 对话框标题
		private String title;
		// 对话框提示信息
		private String message;
		// 确认按键文本
		private String positiveText;
		// 取消按键文本
		private String negativeText;
		// 确认按键监听器
		OnClickListener positiveListener;
		// 取消按键监听器
		OnClickListener negativeListener;
		// 对话框主输入栏
		private EditText firstEdit;
		// 对话框次输入栏(可选)
		private EditText secondEdit;
		// 主输入框提示信息
		private TextView messageView;
	
		/**
		 * The default button color never survives: the constructor always replaces it with the
		 * theme color.
		 */
		private int backgroundColor = Color.rgb(240, 240, 240);
		private int buttonColor = Color.rgb(0, 0, 160);

		/**
		 * The theme index picks a row of themeColorArr, and column 0 is a color resource id
		 * resolved into the shared button color. No setter changes it afterwards.
		 */
		public Builder(Context context) {
			this.context = context;
			int themeId = AppSetting.getThemeColor();
			int titleColorId = ThemeUtils.themeColorArr[themeId][0];
			buttonColor = context.getResources().getColor(titleColorId);
		}

		/**
		 * 设置对话框显示颜色
		 * @param backgroundColor
		 * @return
		 */
		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		/**
		 * 获取主输入框信息
		 * @return
		 */
		public String getContent1() {
			// Reads the live text of the main input of the most recently created dialog, so it is
			// meant to be called after create(), for example inside a button listener. An empty
			// input gives "", and before create() it gives null.
			if (firstEdit != null) {
				return firstEdit.getText().toString();
			} else
				return null;
		}

		 /**
	     * 获取次输入框信息
	     * @return
	     */
		public String getContent2() {
			// Same as getContent1 for the second input. The null check also covers a layout
			// without a view with id second, since findViewById then returns null.
			if (secondEdit != null) {
				return secondEdit.getText().toString();
			} else
				return null;
		}
		
		 /**
	     * 设置主输入框提示信息
	     * @param text
	     */
		public void setContentMessage(String text) {
			// Overwrites the prompt on the dialog last created, including any text set through
			// setMessage. It works while the dialog is open because the view reference stays
			// valid, and it is silently ignored before create().
			if (messageView != null) {
				messageView.setText(text);
			}
		}
		/**
		 * 设置提示文本内容
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置提示文本内容
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// Resolved immediately, so later configuration changes do not alter the stored text.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * 设置标题栏文本
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * 设置标题栏文本
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置确定按键监听器
		 * @param positiveText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			// Text and listener are stored together; calling either overload again replaces both.
			this.positiveText = (String) context.getText(positiveText);
			this.positiveListener = listener;
			return this;
		}

		/**
		 * 设置确定按键监听器
		 * @param positiveText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}
		
		/**
		 * 设置取消按键监听器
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

		/**
		 * 设置取消按键监听器
		 * @param negativeText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * 创建对话框
		 * @return
		 */
		public XConfirmEditDialog create() {
			// Each call rebuilds the views and points firstEdit, secondEdit and messageView at the
			// new layout. After several create() calls, the getters and setContentMessage affect
			// only the newest dialog.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final XConfirmEditDialog dialog = new XConfirmEditDialog(context,
					R.style.gray_dialog);

			View layout = inflater.inflate(R.layout.dialog_two_edit_text, null);
			firstEdit = ((EditText) layout.findViewById(R.id.first)); // 获取主栏
			secondEdit = ((EditText) layout.findViewById(R.id.second));// 获取次栏（可选）
			messageView = ((TextView) layout.findViewById(R.id.content_message)); // 获取主栏提示信息
			// Applies to the whole inflated root. The title just below is set even when null,
			// which TextView shows as empty.
			layout.setBackgroundColor(backgroundColor);
			((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
			// With non-null text the button shows in the theme color; with null text it is set to
			// GONE and takes no layout space.
			if (positiveText != null) {
				Button button = ((Button) layout
						.findViewById(R.id.dialog_positivebutton));
				button.setText(positiveText);
				button.setBackgroundColor(buttonColor);
				// The click neither dismisses the dialog nor validates input. The listener gets
				// the dialog and BUTTON_POSITIVE, can read the inputs through getContent1 and
				// getContent2, and must dismiss the dialog itself.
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
			// Same handling as the positive button, but reporting BUTTON_NEGATIVE.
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
			// A null message leaves the layout's own text in content_message; a later
			// setContentMessage can still replace it.
			if (message != null) {
				messageView.setText(message);
			}
			// The dialog is returned unshown; the caller calls show().
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
