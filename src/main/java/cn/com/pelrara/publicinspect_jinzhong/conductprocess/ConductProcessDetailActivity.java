/*
 * Shows every text field of the ConductProcessBO passed under the extra key "ConductProcessBO" in
 * a layout without a title bar, with a back control that finishes the activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.conductprocess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 办事流程详情
 */
public class ConductProcessDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the window rejects it with
		// an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conduct_process_detail);
		// The extra must be present; without it, process is null and the setText calls below
		// throw.
		ConductProcessBO process = (ConductProcessBO) getIntent().getSerializableExtra("ConductProcessBO");
		((TextView) findViewById(R.id.process_title)).setText(process.getName());
		((TextView) findViewById(R.id.conductObj)).setText(process.getObj());
		((TextView) findViewById(R.id.conductCondition)).setText(process.getCondition());
		((TextView) findViewById(R.id.conductEvidence)).setText(process.getEvidence());
		((TextView) findViewById(R.id.conductNeedMaterial)).setText(process.getNeedMaterial());
		((TextView) findViewById(R.id.conductWin)).setText(process.getWin());
		((TextView) findViewById(R.id.netConductProcess)).setText(process.getNetProcess());
		((TextView) findViewById(R.id.winConductProcess)).setText(process.getWinProcess());
		findViewById(R.id.server_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
