/*
 * Makes the search layout of a ServerItemListActivity visible when its search text is edited. Only
 * beforeTextChanged does anything.
 */
package cn.com.pelrara.publicinspect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.pelrara.publicinspect_jinzhong.serverprovider.ServerItemListActivity;

public final class ServerItemSearchTextWatcher implements TextWatcher {
	final ServerItemListActivity activity;

	public ServerItemSearchTextWatcher(ServerItemListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {

		//正在输入要检索的内容
        if(s == null || "".equals(s)){
        	return;
        }
        
        ServerItemListActivity.getSearchLayout(this.activity).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
