/*
 * Answers a tap on any category item that has a target with a fixed under-development toast.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.content.Context;
import android.widget.Toast;

/**
 * 未配置具体功能的分类块：点击只提示功能开发中
 */
public class OtherSearchListener implements GeneralSearchFragment.ISeachClick {

	private Context context;

	public OtherSearchListener(Context context) {
		this.context = context;
	}

	@Override
	public void onSearch(GeneralSearchFragment.SearchItem item) {
		// Blank rows and the header ("clickNotReacted") have no target.
		if (item.getSkey() == null || item.getSkey().equals("")
				|| item.getSkey().equals(ListSearchListener.NOT_REACT)) {
			return;
		}
		// Null, empty and header keys returned above, so only real items reach this toast.
		Toast.makeText(context, "该功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
	}
}
