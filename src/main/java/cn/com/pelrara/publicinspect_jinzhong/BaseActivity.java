/*
 * Base for the app's plain activities: it fills a shared title bar and recolours it from the saved
 * theme each time the activity resumes. Subclasses call buildTitle themselves with the IDs of a
 * text view and a button inside the given group. setTitleBackgroundColor runs from onResume, so a
 * theme changed on another screen shows when this activity comes back.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.util.config.AppSetting;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;

public abstract class BaseActivity extends Activity {
    private final String logTag = "[BaseTitleActivity]";

    public void buildTitle(String caption, boolean hasBack,
                           ViewGroup parentGroup, int textResId, int backResId) {
        // Both IDs must resolve inside parentGroup to a TextView and a Button, because the results
        // are used without a null check.
        TextView title = (TextView) parentGroup.findViewById(textResId);
        Button btnBack = (Button) parentGroup.findViewById(backResId);
        title.setText(caption);
        if (hasBack) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Back only finishes this activity, which returns the user to the activity
                    // below it.
                    BaseActivity.this.finish();
                }
            });
        } else
            btnBack.setVisibility(View.GONE);
    }

    public void setTitleBackgroundColor() {
        // The saved theme index picks a row of the colour table and column 0 is taken. The value
        // is a colour resource, which getColor turns into the actual colour.
        int color = ThemeUtils.themeColorArr[AppSetting.getThemeColor()][0];
        // 依次查找各布局的标题栏，只为找到的第一个设置背景色
        if (findViewById(2131296271) != null) {
            findViewById(2131296271).setBackgroundColor(getResources().getColor(color));
        } else if (findViewById(2131296586) != null) {
            findViewById(2131296586).setBackgroundColor(getResources().getColor(color));
        } else if (findViewById(2131296797) != null) {
            findViewById(2131296797).setBackgroundColor(getResources().getColor(color));
        } else if (findViewById(2131297276) != null) {
            findViewById(2131297276).setBackgroundColor(getResources().getColor(color));
        } else if (findViewById(2131297366) != null) {
            findViewById(2131297366).setBackgroundColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not once at creation, so the bar always matches the current
        // theme setting.
        setTitleBackgroundColor();
    }

}
