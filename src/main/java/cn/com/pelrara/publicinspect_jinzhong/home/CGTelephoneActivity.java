/*
 * Screen listing official phone numbers read from shared preferences, where each row offers a dial
 * action through its adapter. The list is filled once in onCreate, and a back button closes the
 * screen.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SPKeys;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.List;

/**
 * 拨打电话
 *
 */
@SuppressWarnings("deprecation")
public class CGTelephoneActivity extends BaseActivity {
	private static String logTag2 = "[CGTelephoneActivity]";
	private static CGTelephoneActivity instance = null;
	private ListView listView;
	private CGTelephoneActivity$MyAdapter adapter;
	ViewGroup rootGroup = null;

	/**
	 * Creates an instance with new on the first call and returns that same object on later calls.
	 */
	public static CGTelephoneActivity getInstance() {
		if (instance == null) {
			instance = new CGTelephoneActivity();
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgtelephone);

		Button closeButton = (Button) findViewById(R.id.back_btn);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.explistview);

		adapter = new CGTelephoneActivity$MyAdapter(this, this);

		// The entries come from the SP_CITY_ODATA_DAIL preference under the name OfficialDataDail,
		// and each one supplies the name and number for one row.
		List<NameValueBO> list = SharedPrefTool.getValueList(SPKeys.SP_CITY_ODATA_DAIL, "OfficialDataDail");

		// The adapter is attached only when there are entries, so with an empty list the ListView
		// is left without an adapter and a long toast says that no numbers were added.
		if (list.size() > 0) {
			adapter.setDataList(list);
			listView.setAdapter(adapter);
		} else {
			Toast.makeText(this, "没有增加相关电话号码!", Toast.LENGTH_LONG).show();
		}
	}

}
