/*
 * Shows two WeChat accounts as buttons over the download layout; tapping one reveals the panel
 * with an image chosen by the entry's value. The two entries are built in code, not read from
 * storage. Clicks share the panel and image fields found in onCreate: a button click shows the
 * panel and swaps the image, and a click on the panel hides it again. As in the other screens, the
 * view is built once in onCreate and onCreateView returns the cached rootView.
 */
package cn.com.pelrara.publicinspect_jinzhong.weibo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity.BackButtonBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;

import java.util.ArrayList;
import java.util.List;

/***
 * 微信公众号
 */
public class WeixinFragment extends BaseFragment {
	ViewGroup rootView = null;
	LinearLayout contentLayout;
	LinearLayout downloadPanel;
	ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_download, null);

		buildTitle("微信公众号", MainActivity.getBtnBack(MainFunctionBtnBO.WEIXIN), rootView, R.id.main_back_button, R.id.main_nextorhome_button);

		// A fixed list of two entries; the values are the keys the click handler below compares
		// against.
		List<NameValueBO> listWeixin = new ArrayList<NameValueBO>();
		NameValueBO bo1 = new NameValueBO();
		bo1.setName("微信服务号");
		bo1.setValue("service");
		listWeixin.add(bo1);

		NameValueBO bo2 = new NameValueBO();
		bo2.setName("微信订阅号");
		bo2.setValue("subscribe");
		listWeixin.add(bo2);

		if (listWeixin.size() <= 0) {
			Toast.makeText(getActivity(), "目前没有微信公众号!", Toast.LENGTH_LONG).show();
		} else {
			contentLayout = (LinearLayout) rootView.findViewById(R.id.main_function_layout);
			imageView = (ImageView) rootView.findViewById(R.id.fatting);
			downloadPanel = (LinearLayout) rootView.findViewById(R.id.download_panel);
			// Tapping the panel itself hides it, closing what a button click opened.
			downloadPanel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					downloadPanel.setVisibility(View.GONE);
				}
			});
			for (int i = 0; i < listWeixin.size(); i++) {
				final NameValueBO item = listWeixin.get(i);
				TextView btn = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.image_button_layout, null);
				btn.setId(i);
				// Every button gets the same middle background, unlike the position-based choice
				// in the Weibo list.
				btn.setBackgroundResource(R.drawable.menu_md);
				btn.setText(item.getName());
				Drawable ic = getResources().getDrawable(R.drawable.wx2);
				Drawable[] drawables = btn.getCompoundDrawables();
				btn.setCompoundDrawablesWithIntrinsicBounds(ic, drawables[1], drawables[2], drawables[3]);
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Shown before the value is checked, so the panel opens even when the
						// toast for an empty value appears.
						downloadPanel.setVisibility(View.VISIBLE);
						if ("".equals(item.getValue())) {
							Toast.makeText(getActivity(), "拨号失败!", Toast.LENGTH_LONG).show();
						} else {
							// "service" shows wx3 and "subscribe" shows wx4; any other value
							// leaves whatever image was last set, since the background is not
							// reset.
							if ("service".equals(item.getValue())) {
								imageView.setBackgroundResource(R.drawable.wx3);
							} else if ("subscribe".equals(item.getValue())) {
								imageView.setBackgroundResource(R.drawable.wx4);
							}
						}
					}
				});
				contentLayout.addView(btn);
			}
		}

		MainActivity mainActivity = getMainActivity();
		BackButtonBO buttonBO = new BackButtonBO("微信公众号", null);
		mainActivity.addBackButton(buttonBO);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
