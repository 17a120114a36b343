/*
 * Handles one amount button on the phone-credit screen. A click needs a selected rule; it then
 * computes the points needed as amount times the rule's needMark and compares this with the
 * activity's current points. Only when there are enough points does it show a confirmation dialog,
 * whose buttons use a listener pair chosen for that amount. Each listener pair receives this
 * object, and through it the activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.HuaFeiDismissClickListener1;
import cn.com.pelrara.publicinspect.HuaFeiDismissClickListener2;
import cn.com.pelrara.publicinspect.HuaFeiDismissClickListener3;
import cn.com.pelrara.publicinspect.HuaFeiDismissClickListener4;
import cn.com.pelrara.publicinspect.HuaFeiDismissClickListener5;
import cn.com.pelrara.publicinspect.HuaFeiExchange10ClickListener;
import cn.com.pelrara.publicinspect.HuaFeiExchange20ClickListener;
import cn.com.pelrara.publicinspect.HuaFeiExchange30ClickListener;
import cn.com.pelrara.publicinspect.HuaFeiExchange50ClickListener;
import cn.com.pelrara.publicinspect.HuaFeiExchange5ClickListener;

/**
 * 兑换按钮: 积分足够时弹出确认对话框, 否则提示积分不足
 */
public class HuaFeiExchangeClickListener implements View.OnClickListener {

	/**
	 * Public, so the dialog listeners given this object can reach the activity through it.
	 */
	public final CreditHuaFeiActivity activity;
	private final int amount;

	public HuaFeiExchangeClickListener(CreditHuaFeiActivity activity, int amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		CreditGuiZeBO rule = CreditHuaFeiActivity.getSelectedRule(activity);
		// Without a rule the cost cannot be computed, so the user sees only the no-activity text.
		if (rule == null) {
			Toast.makeText(activity, CreditHuaFeiActivity.getNoActivityText(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Example: amount 20 with needMark 100 needs 2000 points; with curMark 1500 the check
		// below rejects it.
		int need = amount * rule.getNeedMark();
		// Having exactly the needed points counts as enough: 2000 needed with 2000 held goes on to
		// the dialog.
		if (need > CreditHuaFeiActivity.getCurMark(activity)) {
			Toast.makeText(activity, "积分不足，兑换" + amount + "元话费需要" + need + "积分", Toast.LENGTH_SHORT).show();
			return;
		}
		DialogInterface.OnClickListener ok;
		DialogInterface.OnClickListener cancel;
		// Amounts 5, 10, 20 and 30 each have a case; any other amount falls to default and uses
		// the 50-yuan listeners, so a new amount needs its own case.
		switch (amount) {
		case 5:
			ok = new HuaFeiExchange5ClickListener(this);
			cancel = new HuaFeiDismissClickListener1(this);
			break;
		case 10:
			ok = new HuaFeiExchange10ClickListener(this);
			cancel = new HuaFeiDismissClickListener2(this);
			break;
		case 20:
			ok = new HuaFeiExchange20ClickListener(this);
			cancel = new HuaFeiDismissClickListener3(this);
			break;
		case 30:
			ok = new HuaFeiExchange30ClickListener(this);
			cancel = new HuaFeiDismissClickListener4(this);
			break;
		default:
			ok = new HuaFeiExchange50ClickListener(this);
			cancel = new HuaFeiDismissClickListener5(this);
			break;
		}
		// The message repeats the points and amount computed above, so the user confirms the exact
		// cost.
		new AlertDialog.Builder(activity).setTitle("积分兑换")
				.setMessage("确定用" + need + "积分兑换" + amount + "元话费吗？")
				.setPositiveButton("确定", ok).setNegativeButton("取消", cancel).show();
	}
}
