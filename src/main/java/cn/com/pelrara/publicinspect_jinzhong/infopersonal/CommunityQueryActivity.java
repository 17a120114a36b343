/*
 * Lets the user pick a community from a string array and submit it. Each array entry is split on
 * commas: part 3 fills the spinner, and parts 0 to 2 become the district, street and community IDs
 * in getSelectedCommunity. The names are added in array order, so a spinner position indexes the
 * same entry in communities. Save starts a CommunityUpdateTask that is given this activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CommunityUpdateTask;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在区县、街道和社区并提交. 社区列表每项为 "区县编号,街道编号,社区编号,名称".
 */
public class CommunityQueryActivity extends BaseActivity implements View.OnClickListener {
	private Spinner communitySpinner;
	private String[] communities;
	private CommunityUpdateTask updateTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_query);
		((TextView) findViewById(R.id.common_top_title_tv)).setText("所在社区");
		communities = getResources().getStringArray(R.array.community_list);
		List<String> names = new ArrayList<String>();
		for (String community : communities) {
			// Every entry needs at least four comma-separated parts; otherwise building the list
			// throws ArrayIndexOutOfBoundsException.
			names.add(community.split(",")[3]);
		}
		communitySpinner = (Spinner) findViewById(R.id.community_spinner);
		communitySpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
		findViewById(R.id.top_btn_back).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_save) {
			updateTask = new CommunityUpdateTask(this);
			updateTask.execute();
		} else {
			finish();
		}
	}

	/** 选中的区县、街道和社区编号 */
	public InfoPersonalBO getSelectedCommunity(CommunityQueryActivity activity) {
		// This reads from the activity passed in, not from this. For an entry "3,12,105,name" it
		// sets districtID 3, streetID 12 and communityID 105, and a non-numeric part throws
		// NumberFormatException.
		String[] ids = activity.communities[activity.communitySpinner.getSelectedItemPosition()].split(",");
		InfoPersonalBO bo = new InfoPersonalBO();
		bo.setDistrictID(Integer.parseInt(ids[0]));
		bo.setStreetID(Integer.parseInt(ids[1]));
		bo.setCommunityID(Integer.parseInt(ids[2]));
		return bo;
	}

	public CommunityUpdateTask getUpdateTask(CommunityQueryActivity activity) {
		// Stays null until save has been clicked.
		return activity.updateTask;
	}
}
