/*
 * Opens one verification task passed as the "task" extra and shows its content and address. It
 * exposes the edit box and the location service taken from MainActivity as public fields.
 */
package cn.com.pelrara.publicinspect_jinzhong.tasks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;

/**
 * 核查任务: 显示任务内容, 填写核查情况
 */
public class CheckTaskActivity extends Activity {

	public EditText contentEdit;
	public LocateService locateService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_task);
		locateService = MainActivity.locateService;
		// The task extra is required, because both text views read from it right away.
		TaskBO task = (TaskBO) getIntent().getSerializableExtra("task");
		((TextView) findViewById(R.id.check_task_content)).setText(task.getContent());
		((TextView) findViewById(R.id.check_task_address)).setText(task.getAddress());
		contentEdit = (EditText) findViewById(R.id.check_task_edit);
		findViewById(R.id.check_task_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
