/*
 * Builds the settings page: a list of rows routed through one click handler, plus a theme picker
 * of colour swatches made from ThemeUtils rows. Picking a swatch saves the row through AppSetting
 * and recolours this page's and the main activity's title bars. Other rows open activities, the
 * password page or dialogs; the cache dialog hands this fragment to outside listeners, and the
 * static helpers below take a fragment and return cache directories or delete their files. Exit
 * asks for confirmation and then runs a BaseAsyn task with MonitorReportListener.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CacheClearDialogListener;
import cn.com.pelrara.publicinspect.CacheItemChoiceListener;
import cn.com.pelrara.publicinspect.MonitorReportListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.feedback.FeedbackActivity;
import cn.com.pelrara.publicinspect_jinzhong.help.HelpActivity;
import cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity;
import cn.com.pelrara.publicinspect_jinzhong.selftest.SelfTestingActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * "我"：系统设置页。主题颜色、自检、版本检测、意见反馈、帮助、清除缓存、切换城市、修改密码、关于、退出
 */
public class ConfigFragment extends BaseFragment implements View.OnClickListener {
	private View contentView;
	private LinearLayout themeLayout;
	private TextView themeText;
	private ImageView themeImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.config, container, false);
		buildTitle("我", false, (ViewGroup) contentView, R.id.config_title, R.id.config_back);
		// Every listed row shares this fragment as its listener; onClick tells the rows apart by
		// view id.
		int[] items = { R.id.config_item_theme, R.id.config_item_selftesting_rlt, R.id.config_item_version_rlt,
				R.id.config_item_feedback_rlt, R.id.config_item_help_rlt, R.id.config_item_clearcache_rlt,
				R.id.config_item_city_rlt, R.id.config_item_password_rlt, R.id.config_item_about_rlt,
				R.id.config_item_exit_rlt };
		for (int id : items) {
			contentView.findViewById(id).setOnClickListener(this);
		}
		themeLayout = (LinearLayout) contentView.findViewById(R.id.config_item_ll_theme);
		themeText = (TextView) contentView.findViewById(R.id.tv_theme);
		themeImage = (ImageView) contentView.findViewById(R.id.imageColor);
		for (int i = 0; i < ThemeUtils.themeColorArr.length; i++) {
			View swatch = new View(getActivity());
			swatch.setBackgroundColor(getResources().getColor(ThemeUtils.themeColorArr[i][0]));
			// The Integer tag carries the row index and marks the view as a swatch for onClick.
			swatch.setTag(Integer.valueOf(i));
			swatch.setOnClickListener(this);
			// Width 0 with weight 1 splits the row equally among swatches; height is 36 dp in
			// pixels, e.g. 72 at density 2, while the 6 margins are raw pixels.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (36 * getResources()
					.getDisplayMetrics().density), 1);
			lp.setMargins(6, 6, 6, 6);
			themeLayout.addView(swatch, lp);
		}
		showTheme();
		return contentView;
	}

	private void showTheme() {
		int index = AppSetting.getThemeColor();
		// Rows count from 0 but are shown from 1, e.g. row 2 reads 主题3.
		themeText.setText("主题" + (index + 1));
		themeImage.setBackgroundColor(getResources().getColor(ThemeUtils.themeColorArr[index][0]));
	}

	@Override
	public void onClick(View v) {
		// Swatches are checked by tag before the id chain, since they are created without ids.
		if (v.getTag() instanceof Integer) {
			// 选择主题颜色：保存后本页和主界面的标题栏立即换色，其他界面在显示时换色
			AppSetting.setThemeColor(((Integer) v.getTag()).intValue());
			// Collapses the picker after a choice; the theme row toggles it open again.
			themeLayout.setVisibility(View.GONE);
			showTheme();
			setTitleBackgroundColor();
			getMainActivity().setTitleBackgroundColor();
			return;
		}
		int id = v.getId();
		if (id == R.id.config_item_theme) {
			themeLayout.setVisibility(themeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.config_item_selftesting_rlt) {
			startActivity(new Intent(getActivity(), SelfTestingActivity.class));
		} else if (id == R.id.config_item_version_rlt) {
			startActivity(new Intent(getActivity(), VersionCheckActivity.class));
		} else if (id == R.id.config_item_feedback_rlt) {
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
		} else if (id == R.id.config_item_help_rlt) {
			startActivity(new Intent(getActivity(), HelpActivity.class));
		} else if (id == R.id.config_item_clearcache_rlt) {
			showClearCacheDialog();
		} else if (id == R.id.config_item_city_rlt) {
			Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
			intent.putExtra(ChooseCityActivity.IS_FIRST_TIME, false);
			startActivity(intent);
		} else if (id == R.id.config_item_password_rlt) {
			getMainActivity().showFullFragment(new UpdatePasswordFragment(), true);
		} else if (id == R.id.config_item_about_rlt) {
			new AlertDialog.Builder(getActivity()).setTitle("关于")
					.setMessage(getString(R.string.app_name) + " " + SysConfig.curAPKVersion)
					.setPositiveButton("确定", null).show();
		} else if (id == R.id.config_item_exit_rlt) {
			new AlertDialog.Builder(getActivity()).setTitle(R.string.quit).setMessage("退出前将上报使用统计")
					.setPositiveButton(R.string.quit_yes, new ExitClickListener(this))
					.setNegativeButton(R.string.quit_no, null).show();
		}
	}

	private static final class ExitClickListener implements DialogInterface.OnClickListener {
		final ConfigFragment fragment;

		ExitClickListener(ConfigFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The task runs only after the user confirms, on the fragment's activity, with
			// MonitorReportListener as its listener.
			BaseAsyn asyn = new BaseAsyn(fragment.getActivity());
			asyn.setPreExecuteMsg("正在退出...");
			asyn.setOnAysnListener(new MonitorReportListener(fragment));
			asyn.execute();
		}
	}

	/**
	 * 清除缓存对话框：数据缓存(-1)、新闻图片(0)、头像图片(1，连同其他缓存)、其他缓存(2)
	 */
	private void showClearCacheDialog() {
		// names and codes are parallel by position, so the first row maps to -1 and the third,
		// 头像图片缓存, to 1.
		String[] names = { "数据缓存", "新闻图片缓存", "头像图片缓存", "其他缓存" };
		// All rows start unticked; the dialog writes each tick into this array, which the clear
		// listener also holds.
		boolean[] checked = new boolean[names.length];
		List<Integer> codes = new ArrayList<Integer>();
		codes.add(-1);
		codes.add(0);
		codes.add(1);
		codes.add(2);
		new AlertDialog.Builder(getActivity()).setTitle("清除缓存")
				.setMultiChoiceItems(names, checked, new CacheItemChoiceListener(this))
				.setPositiveButton("清除", new CacheClearDialogListener(this, checked, codes))
				.setNegativeButton("取消", null).show();
	}

	public static View getContentView(ConfigFragment f) {
		return f.contentView;
	}

	/** 数据缓存：应用的内部缓存目录（网页、网络数据的缓存） */
	public static File getDbCache(ConfigFragment f) {
		// Returns the app's internal cache directory, which needs the fragment attached to an
		// activity.
		return f.getActivity().getCacheDir();
	}

	/** 一级缓存：新闻图片 */
	public static File getPrimaryCache(ConfigFragment f) {
		return new File(Directory.CACHE_VIEWSIMAGE.toString());
	}

	/** 二级缓存：头像图片 */
	public static File getSecondaryCache(ConfigFragment f) {
		return new File(Directory.CACHE_HEADIMAGE.toString());
	}

	/** 其他缓存：缓存根目录下的文件（不含子目录） */
	public static File getCommonCache(ConfigFragment f) {
		return new File(Directory.CACHE_PATH.toString());
	}

	/** 删除数据缓存目录下的全部内容 */
	public static void clearCache(File dbCache) {
		// listFiles returns null when dbCache is not a readable directory, which ends the
		// recursion.
		File[] files = dbCache.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// A directory is emptied first because File.delete fails on a non-empty directory.
				clearCache(file);
			}
			// Files and emptied subdirectories go, but dbCache itself is kept.
			file.delete();
		}
	}

	/** 删除缓存目录下的文件，连同子目录里的；缓存根目录（其他缓存）下的子目录是另外的缓存，保留 */
	public static void clearCacheFiles(ConfigFragment f, File cache) {
		File[] files = cache.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			} else if (!cache.equals(getCommonCache(f))) {
				clearCache(file);
			}
		}
	}
}
