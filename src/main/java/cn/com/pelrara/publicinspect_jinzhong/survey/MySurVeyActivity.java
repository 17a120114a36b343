/*
 * Shows the titles of a survey list passed in the Intent and opens VoteActivity for the tapped
 * survey. A missing list becomes an empty one, in which case the list's empty view is shown
 * instead of rows.
 */
package cn.com.pelrara.publicinspect_jinzhong.survey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查问卷列表, 点击进入投票
 */
public class MySurVeyActivity extends Activity {

	private List<SurveyBO> surveyList;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_list);
		surveyList = (List<SurveyBO>) getIntent().getSerializableExtra("surveyList");
		if (surveyList == null)
			surveyList = new ArrayList<SurveyBO>();
		// titles is built in the same order as surveyList, so a row position indexes straight into
		// surveyList.
		List<String> titles = new ArrayList<String>();
		for (SurveyBO bo : surveyList)
			titles.add(bo.getTitle());
		ListView listView = (ListView) findViewById(R.id.survey_list);
		listView.setEmptyView(findViewById(R.id.survey_empty));
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MySurVeyActivity.this, VoteActivity.class);
				// The voting screen gets both the ID under "surveyID" and the whole serialized
				// survey under "surveyBO".
				intent.putExtra("surveyID", surveyList.get(position).getSurveyID());
				intent.putExtra("surveyBO", surveyList.get(position));
				startActivity(intent);
			}
		});
		findViewById(R.id.survey_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
