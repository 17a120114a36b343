/*
 * Handles a click on one quick-dial row: it dials the entry's value with ACTION_CALL through the
 * owning fragment, or shows a failure toast when the value is empty.
 */
package cn.com.pelrara.publicinspect_jinzhong.dial;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;

class DialRowClickListener implements View.OnClickListener {

	final DialFragment fragment;
	final NameValueBO info;

	DialRowClickListener(DialFragment fragment, NameValueBO info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// Only the exact empty string is refused; any other value is put after tel: as it stands.
		if (!"".equals(info.getValue())) {
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + info.getValue()));
			fragment.startActivity(callIntent);
		} else {
			Toast.makeText(fragment.getActivity(), "拨号失败!",
					Toast.LENGTH_LONG).show();
		}
	}
}
