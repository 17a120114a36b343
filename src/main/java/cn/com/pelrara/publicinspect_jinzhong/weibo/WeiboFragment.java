/*
 * Lists the official Weibo accounts stored in shared preferences as a column of buttons, each
 * opening its stored value as a URI. The list is read once in onCreate, and an empty list only
 * shows a toast and adds no buttons. The whole view is built before onCreateView, which returns
 * the cached rootView. The back-button entry is registered whether or not the list is empty.
 */
package cn.com.pelrara.publicinspect_jinzhong.weibo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity.BackButtonBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SPKeys;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.List;

/***
 * 官方微博
 */
public class WeiboFragment extends BaseFragment {
	ViewGroup rootView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_mainfunction2, null);

		buildTitle("官方微博", MainActivity.getBtnBack(MainFunctionBtnBO.WEIBO), rootView, R.id.main_back_button, R.id.main_nextorhome_button);

		// Each entry gives a button label through getName and a URI string through getValue.
		List<NameValueBO> listWeibo = SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_WEIBO, "OfficialDataWeiBo");
		if (listWeibo.size() <= 0) {
			Toast.makeText(getActivity(), "目前没有微博账号!", Toast.LENGTH_LONG).show();
		} else {
			LinearLayout vg = (LinearLayout) rootView.findViewById(R.id.main_function_layout);
			for (int i = 0; i < listWeibo.size(); i++) {
				// Declared final inside the loop so each click listener keeps its own entry.
				final NameValueBO item = listWeibo.get(i);
				TextView btn = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.image_button_layout, null);
				btn.setId(i);
				// Background follows position so the list reads as one block: with three entries
				// they get top, middle, bottom; with two, top and bottom; a single entry gets only
				// the top one, since the first test wins.
				if (i == 0) {
					btn.setBackgroundResource(R.drawable.menu_top);
				} else if (i == listWeibo.size() - 1) {
					btn.setBackgroundResource(R.drawable.menu_bt);
				} else {
					btn.setBackgroundResource(R.drawable.menu_md);
				}

				btn.setText(item.getName());
				Drawable ic = getResources().getDrawable(R.drawable.wb);
				// getCompoundDrawables returns left, top, right and bottom; only the left slot
				// gets the icon, and the others are kept from the layout.
				Drawable[] drawables = btn.getCompoundDrawables();
				btn.setCompoundDrawablesWithIntrinsicBounds(ic, drawables[1], drawables[2], drawables[3]);
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The failure toast appears when the value is empty or when parsing or
						// launching throws, for example when no app can open the link.
						if (!"".equals(item.getValue())) {
							try {
								Uri uri = Uri.parse(item.getValue());
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
								// Tries a named browser activity first; when nothing resolves to
								// it, clearing the component lets the system pick any app that can
								// view the URI.
								it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
								if (it.resolveActivity(getActivity().getPackageManager()) == null) {
									it.setComponent(null);
								}
								startActivity(it);
								// Returning skips the failure toast below.
								return;
							} catch (Exception e) {
							}
						}
						Toast.makeText(getActivity(), "拨号失败!", Toast.LENGTH_LONG).show();
					}
				});
				vg.addView(btn);
			}
		}

		MainActivity mainActivity = getMainActivity();
		BackButtonBO buttonBO = new BackButtonBO("官方微博", null);
		mainActivity.addBackButton(buttonBO);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
