/*
 * Builds the quick-dial screen once, in onCreate: it inflates the layout, sets the title and back
 * entry, then adds one clickable row per name and number pair read from shared preferences. Each
 * row gets a DialRowClickListener holding its own entry, which places the call. onCreateView only
 * returns the view built earlier, so onCreate must run first.
 */
package cn.com.pelrara.publicinspect_jinzhong.dial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.MainFunctionBtnBO;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SPKeys;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.List;

@SuppressLint("UseSparseArrays")
public class DialFragment extends BaseFragment {
	/**
	 * Built in onCreate and returned as is by onCreateView; null before onCreate runs.
	 */
	ViewGroup rootView = null;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dial, null);
		buildTitle("快速拨号",MainActivity.getBtnBack(MainFunctionBtnBO.QUICKDIAL) ,rootView,2131296549, R.id.buttonLeft);
		getMainActivity().addBackButton(new MainActivity.BackButtonBO("快速拨号", null));
		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.listViewPhone);

		List<NameValueBO> arrayList=  SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail");
		// With no saved numbers the toast shows and the early return skips the row loop, leaving
		// the title and an empty list.
		if (arrayList.size()<=0 ) {
			Toast.makeText(getActivity(), "没有增加相关电话号码!", Toast.LENGTH_LONG).show();
			return;
		}
		for ( int i=0;i< arrayList.size();i++){
			NameValueBO temp= arrayList.get(i);
			LinearLayout ll_phone_list = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.phone_item, null);
			// A row's id is its list index, 0 to size-1.
			ll_phone_list.setId(i);
			TextView tvType = (TextView) ll_phone_list.findViewById(R.id.tvType);
			TextView tvName = (TextView) ll_phone_list.findViewById(R.id.tvName);
			// The first row gets the top background and the last the bottom one. With three
			// entries this gives top, mid and bottom; with one entry the i == 0 test wins, so it
			// gets the top background.
			if (i == 0) {
				ll_phone_list.setBackgroundResource(R.drawable.bg_row_top);
			} else if (i == arrayList.size() - 1) {
				ll_phone_list.setBackgroundResource(R.drawable.bg_row_bottom);
			} else {
				ll_phone_list.setBackgroundResource(R.drawable.bg_row_mid);
			}

			// The listener keeps this row's entry, so a click dials that row's value and not the
			// last one built.
			View.OnClickListener listen = new DialRowClickListener(this, temp);
			ll_phone_list.setOnClickListener(listen);
			tvType.setText(temp.getName());
			tvName.setText(temp.getValue());
			ll.addView(ll_phone_list);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
		// The view built in onCreate is returned, so the rows are not rebuilt when the view is
		// created again.
		return rootView;
	}

}
