/*
 * Builds one row per MainTypeBO from the frag_nearby_type layout. The row shows the type's name
 * and icon, and puts its sub-type names into six fixed TextViews by position. NearByFragment calls
 * getView directly and stacks the rows in a LinearLayout. Each call inflates a new row, and
 * getItem returns only the position.
 */
package cn.com.pelrara.publicinspect_jinzhong.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.CaseItemDetailHolder;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.nearby.NearByFragment.MainTypeBO;
import cn.com.pelrara.publicinspect_jinzhong.nearby.NearByFragment.SubTypeBO;

import java.util.List;

public class NearByListAdapter extends BaseAdapter {
	private final String tag = "[NearByListAdapter]";
	private BaseFragment fragment;
	private List<MainTypeBO> mainTypes;
	private LayoutInflater inflater;

	public NearByListAdapter(BaseFragment fragment,
			List<MainTypeBO> mainTypes) {
		this.fragment = fragment;
		this.mainTypes = mainTypes;
		// The activity must be available when the adapter is built, since the inflater is created
		// here from it.
		this.inflater = LayoutInflater.from(this.fragment.getMainActivity());
	}

	@Override
	public int getCount() {
		return this.mainTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainTypeBO bo = this.mainTypes.get(position);
        // The slot order fixes the display order: sub type j goes into main_type_subj+1, so the
        // first six sub types fill sub1 through sub6.
        int[] subTypeIds={R.id.main_type_sub1,R.id.main_type_sub2,R.id.main_type_sub3,R.id.main_type_sub4,
        R.id.main_type_sub5,R.id.main_type_sub6};
		// 获取项内容
		View v = this.inflater.inflate(R.layout.frag_nearby_type, null);
		// 创建容器
		CaseItemDetailHolder mmHolder = new CaseItemDetailHolder();
		mmHolder.nameView = (TextView)v.findViewById(R.id.main_type_title);
		mmHolder.photoView = (ImageView)v.findViewById(R.id.main_type_bg);
		mmHolder.arrowView = (ImageView)v.findViewById(R.id.main_type_arrow);
        // The holder is local to this call and is not stored on the view.
        mmHolder.valueViews=new TextView[subTypeIds.length];
        for (int j=0;j<subTypeIds.length;j++)
        {
            mmHolder.valueViews[j] = (TextView) v.findViewById(subTypeIds[j]);
        }
		// 为布局和容器赋值
		mmHolder.nameView.setText(bo.getTypeName());
		// The icon is set from typeDrawable, which stays 0 if it was never assigned.
		mmHolder.photoView.setImageResource(bo.getTypeDrawable());

        List<SubTypeBO>subTypes=bo.getSubTypes();
        // With a null sub-type list the six labels keep the text from the layout.
        if(subTypes!=null)
        {
            // A main type may have at most six sub types, because valueViews has exactly six
            // slots. With fewer, for example four, the labels for sub5 and sub6 keep their layout
            // text.
            for (int j=0;j<subTypes.size();j++)
            {
                SubTypeBO subBo=subTypes.get(j);
                mmHolder.valueViews[j].setText(subBo.getTypeName());
            }
        }

		return v;
	}
}
