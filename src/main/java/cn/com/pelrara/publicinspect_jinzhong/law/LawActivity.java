/*
 * Shows the law names from the law_names string array as a list, and a back button that closes the
 * screen. Tapping a row opens LawViewActivity with that law's name passed as the "lawName" extra.
 */
package cn.com.pelrara.publicinspect_jinzhong.law;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 法律法规列表，点击打开该法规
 */
public class LawActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.law_list);
		((TextView) findViewById(R.id.law_title)).setText("法律法规");
		findViewById(R.id.law_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Final so the click listener can read it; the adapter shows the array in the same order,
		// so a row position indexes straight into it.
		final String[] laws = getResources().getStringArray(R.array.law_names);
		ListView list = (ListView) findViewById(R.id.law_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.generalsearch_unitem, R.id.generalsearch_unitem_text, laws));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(LawActivity.this, LawViewActivity.class);
				// LawViewActivity reads this extra both as its title and to build the page
				// address.
				intent.putExtra("lawName", laws[position]);
				startActivity(intent);
			}
		});
	}
}
