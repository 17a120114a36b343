/*
 * Handles a click on a block's header by passing the block's leftNavi item to that block's search
 * listener; blocks without a leftNavi ignore the click.
 */
package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

import android.view.View;

class TypeClickListener implements View.OnClickListener {
	TypeClickListener(GeneralSearchFragment generalSearchFragment, GeneralSearchFragment.SearchType stype) {
		super();
		this.fragment =generalSearchFragment;
		this.type = stype;
	}

	final GeneralSearchFragment fragment;
	final GeneralSearchFragment.SearchType type;

	@Override
	public void onClick(View view) {
		if (type.leftNavi != null) {
			type.searchClick.onSearch(type.leftNavi);
		}
	}
}
