/*
 * Builds the "new report" home screen: it inflates a content layout into the InfPanel's inner
 * layout, fills a list of up to three report types, and adds one clickable row per type. The types
 * come from the "0" entry of MainActivity.ContentConfig, or from three fixed defaults when that
 * entry is null. Tapping a row starts ReportActivity and passes that type's id, name, hint and
 * page type as extras. loadSheetItems must run before addSheetItemViews, because the rows and
 * their click handlers read sheetItems by index.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.ContentBO;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.StringConfigDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.widget.InfPanel;

import java.util.ArrayList;
import java.util.List;

public class ReportHomeActivity extends BaseActivity {
	private InfPanel infPanel;
	/**
	 * Filled by loadSheetItems; each row's click listener reads its entry back from this list by
	 * position.
	 */
	List<SheetItemBO> sheetItems;
	private View contentView;
	private ViewGroup itemContainer;
	private ArrayList<ContentBO> contentConfigs;
	private List<String> strings = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_report_home);
		infPanel = (InfPanel) findViewById(R.id.Infpanel);
		infPanel.setVisibility(View.VISIBLE);
		// Inflated with no parent, so it has no layout params until it is added below with
		// MATCH_PARENT in both directions.
		contentView = LayoutInflater.from(ReportHomeActivity.this).inflate(R.layout.frag_report,null);
		itemContainer = (ViewGroup) contentView.findViewById(R.id.sheet_item_container);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		infPanel.getInfLayout().addView(contentView, layoutParams);

		
		// Order matters: addSheetItemViews iterates sheetItems, which is still null until
		// loadSheetItems creates it.
		loadSheetItems();
		addSheetItemViews();
		
		// 设置标题栏内容
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		Button btnBack = (Button) findViewById(R.id.back_btn);
		tvTitle.setText("新上报");
		btnBack.setVisibility(View.VISIBLE);

		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void addSheetItemViews() {
		for (int i = 0; i < sheetItems.size(); i++) {
			// A final copy of the loop counter lets the anonymous click listener capture this
			// row's position.
			final int index = i;
			SheetItemBO sheetItemBO = sheetItems.get(i);
			LinearLayout itemView = (LinearLayout) LayoutInflater.from(
					ReportHomeActivity.this).inflate(
					R.layout.frag_report_item, null);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			ImageView img = (ImageView) itemView.findViewById(R.id.report_img);
			TextView hint = (TextView) itemView.findViewById(R.id.hint);

			name.setText(sheetItemBO.getName());
			hint.setText(sheetItemBO.getHint());
			img.setBackgroundResource(sheetItemBO.getIcon());

			// The row's position picks its background shape. A single row gets the whole-item
			// shape; with three rows, indexes 0, 1 and 2 get the first, middle and last shapes.
			if (sheetItems.size() == 1) {
				itemView.setBackgroundResource(R.drawable.whole_item_selector);
			} else {
				if (i == 0) {
					itemView.setBackgroundResource(R.drawable.first_item_selector);
				} else if (i == sheetItems.size() - 1) {
					itemView.setBackgroundResource(R.drawable.last_item_selector);
				} else {
					itemView.setBackgroundResource(R.drawable.item_selector);
				}
			}
			itemContainer.addView(itemView);
			itemView.setClickable(true);

			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(ReportHomeActivity.this, ReportActivity.class);
					// The extras "item", "title", "hint" and "pageType" carry the tapped entry's
					// type id, name, hint and page type.
					intent.putExtra("item", sheetItems.get(index).getTypeID());
					intent.putExtra("title", sheetItems.get(index).getName());
					intent.putExtra("hint", sheetItems.get(index).getHint());
					intent.putExtra("pageType", sheetItems.get(index).getPageType());
					startActivity(intent);
				}
			});
		}
	}

	private void loadSheetItems() {
		// May be null; in that case the else branch supplies three default types.
		contentConfigs = MainActivity.ContentConfig.get("0");
		sheetItems = new ArrayList<SheetItemBO>();
		if(contentConfigs != null)
		{	
			int i = 0;
			for(ContentBO contentBO : contentConfigs)
			{
				// i counts only accepted entries, so at most three items are built and the rest of
				// the configuration is ignored.
				if(i >= 3)
				{
					break;
				}
				// Only entries whose funcid is "1" become rows. Other entries are skipped and do
				// not advance i.
				if(contentBO.getFuncid().equals("1"))
				{	
					SheetItemBO item1 = null;
					// Since i stays below 3, i%3 is just i. The first accepted entry becomes type
					// 1, the second type 2 and the third type 3. Each page type is the entry's
					// contentvalue parsed as an int, with 0 passed as the fallback.
					if(i%3 == 0)
					{
						item1 = new SheetItemBO(1,R.drawable.report_home_type1,StringConfigDAO.ShouYeCanstant.reportHomeType1,StringConfigDAO.ShouYeCanstant.reportHint1,TypeConvert.parseInt(contentBO.getContentvalue(),0));
					}
					else if(i%3 == 1)
					{
						item1 = new SheetItemBO(2,R.drawable.report_home_type2,StringConfigDAO.ShouYeCanstant.reportHomeType2,StringConfigDAO.ShouYeCanstant.reportHint2,TypeConvert.parseInt(contentBO.getContentvalue(),0));
					}
					else
					{
						item1 = new SheetItemBO(3,R.drawable.report_home_type3,StringConfigDAO.ShouYeCanstant.reportHomeType3,StringConfigDAO.ShouYeCanstant.reportHint3,TypeConvert.parseInt(contentBO.getContentvalue(),0));
					}
					i++;
					sheetItems.add(item1);
				}
			}
		}
		else
		{
			// In the defaults, each page type equals its type id: 1, 2 and 3.
			SheetItemBO item1 = new SheetItemBO(1,R.drawable.report_home_type1,StringConfigDAO.ShouYeCanstant.reportHomeType1,StringConfigDAO.ShouYeCanstant.reportHint1,1);
			sheetItems.add(item1);
			SheetItemBO	item2 = new SheetItemBO(2,R.drawable.report_home_type2,StringConfigDAO.ShouYeCanstant.reportHomeType2,StringConfigDAO.ShouYeCanstant.reportHint2,2);
			sheetItems.add(item2);
			SheetItemBO	item3 = new SheetItemBO(3,R.drawable.report_home_type3,StringConfigDAO.ShouYeCanstant.reportHomeType3,StringConfigDAO.ShouYeCanstant.reportHint3,3);
			sheetItems.add(item3);
			
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
