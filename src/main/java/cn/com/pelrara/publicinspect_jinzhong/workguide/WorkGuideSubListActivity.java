/*
 * Shows one guide's name and content. The guide is the serialized WorkGuideTypeBO that
 * WorkGuideListActivity puts in the starting intent, and the back view finishes the activity.
 */
package cn.com.pelrara.publicinspect_jinzhong.workguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 某一办事指南的内容
 */
public class WorkGuideSubListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workguide_detail);
		// The extra key must match the one WorkGuideListActivity uses when it starts this screen.
		WorkGuideTypeBO guide = (WorkGuideTypeBO) getIntent().getSerializableExtra("WorkGuideTypeBO");
		((TextView) findViewById(R.id.process_title)).setText(guide.getName());
		((TextView) findViewById(R.id.process_content)).setText(guide.getContent());
		findViewById(R.id.server_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
