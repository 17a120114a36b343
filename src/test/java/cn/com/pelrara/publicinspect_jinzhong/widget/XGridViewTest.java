/*
 * Checks that an XGridView inside a ScrollView measures tall enough to hold every row, not just
 * the height the scroll view is given.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XGridViewTest {
    /** Inside a ScrollView the home grid shows every row instead of one screen of them. */
    @Test
    public void gridInScrollViewMeasuresAllRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XGridView grid = new XGridView(activity);
        // 40 items in 4 columns make 10 rows.
        grid.setNumColumns(4);
        String[] items = new String[40];
        for (int i = 0; i < items.length; i++) items[i] = "item " + i;
        grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = new TextView(activity);
                v.setText(getItem(position));
                // Each cell is 100 px high, so the whole grid needs 10 × 100 = 1000 px.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return v;
            }
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(grid);
        // The scroll view gets only 300 px of exact height, less than a third of what the grid
        // needs, so the 1000 px result shows every row was measured.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(10 * 100, grid.getMeasuredHeight());
    }
}
