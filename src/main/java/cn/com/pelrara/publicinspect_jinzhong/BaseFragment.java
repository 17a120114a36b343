/*
 * Fragment counterpart of the activity base: it fills a title bar inside the fragment's own view
 * and recolours it from the saved theme on each resume. Here back navigation pops MainActivity's
 * back stack instead of finishing. The chosen colour is also stored in SysConfig.themeColor for
 * other code to read. Subclasses must be hosted by a MainActivity, because getMainActivity casts
 * the host directly.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.AppSetting;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;

public abstract class BaseFragment extends Fragment {

	public MainActivity getMainActivity() {
		// Throws ClassCastException if the host activity is anything other than MainActivity.
		return (MainActivity) getActivity();
	}

	public void buildTitle(String caption, boolean hasBack,
			ViewGroup parentGroup, int textResId, int backResId) {
		TextView title = (TextView) parentGroup.findViewById(textResId);
		Button btnBack = (Button) parentGroup.findViewById(backResId);
		title.setText(caption);
		if (hasBack) {
			btnBack.setVisibility(View.VISIBLE);
			btnBack.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {					
					// Pops the host's fragment stack instead of finishing, so the activity itself
					// stays open.
					getMainActivity().popBackStack();
				}
			});
		} else
			btnBack.setVisibility(View.GONE);
	}

	public void setTitleBackgroundColor() {

		int color = ThemeUtils.themeColorArr[AppSetting.getThemeColor()][0];
		// This is stored globally before any view lookup, so the value is updated even when none
		// of the five title views is found.
		SysConfig.themeColor = color;
		Logger.debug("base", "SysConfig.themeColor:"+SysConfig.themeColor +"color:"+color);
		// 依次查找各布局的标题栏，只为找到的第一个设置背景色
		if (getView().findViewById(2131296271) != null) {
			getView().findViewById(2131296271).setBackgroundColor(
					getResources().getColor(color));
		} else if (getView().findViewById(2131296586) != null) {

			getView().findViewById(2131296586).setBackgroundColor(
					getResources().getColor(color));
		} else if (getView().findViewById(2131296797) != null) {
			getView().findViewById(2131296797).setBackgroundColor(
					getResources().getColor(color));
		} else if (getView().findViewById(2131297276) != null) {
			getView().findViewById(2131297276)
					.setBackgroundColor(getResources().getColor(color));
		} else if (getView().findViewById(2131297366) != null) {
			
			getView().findViewById(2131297366)
					.setBackgroundColor(getResources().getColor(color));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitleBackgroundColor();
	}
}
