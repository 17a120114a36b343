/*
 * Builds a screen with a fixed-size image and a download panel, all laid out once in onCreate and
 * kept in rootView so that onCreateView only returns it. The panel is taken out of its frame and
 * appended to the content list. A back-button entry carrying the same title is then registered
 * with the main activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.weibo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity.BackButtonBO;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.R;

/***
 * 下载APP
 */
public class DownLoadFragment extends BaseFragment {
	ViewGroup rootView = null;
	LinearLayout contentLayout;
	LinearLayout downloadPanel;
	ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent so the view can be returned later from onCreateView; the
		// lifecycle runs onCreate first, so rootView is set by then.
		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_download, null);

		buildTitle("软件下载", MainActivity.getBtnBack(MainFunctionBtnBO.WEIXIN), rootView, R.id.main_back_button, R.id.main_nextorhome_button);

		contentLayout = (LinearLayout) rootView.findViewById(R.id.main_function_layout);
		FrameLayout mainFrame = (FrameLayout) rootView.findViewById(R.id.main_frame);
		imageView = (ImageView) rootView.findViewById(R.id.fatting);
		downloadPanel = (LinearLayout) rootView.findViewById(R.id.download_panel);
		downloadPanel.setVisibility(View.VISIBLE);

		// Fixed 280 by 566 size, each value passed through dip2px before use.
		LayoutParams imageParams = new LayoutParams(PublicInspectApp.dip2px(280), PublicInspectApp.dip2px(566));
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setLayoutParams(imageParams);
		imageView.setBackgroundResource(R.drawable.pkglx);

		// move the download panel out of the frame into the content list
		mainFrame.removeView(downloadPanel);
		// Removal has to come first because Android refuses to add a view that still has a parent.
		contentLayout.addView(downloadPanel);

		MainActivity mainActivity = getMainActivity();
		BackButtonBO buttonBO = new BackButtonBO("软件下载", null);
		mainActivity.addBackButton(buttonBO);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
