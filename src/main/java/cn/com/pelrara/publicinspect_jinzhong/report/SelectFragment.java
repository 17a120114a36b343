/*
 * Shows a dropdown-style panel over a dimming overlay, anchored at the screen offsets given to
 * newInstance and listing the types in SysConfig.subTypes. Choosing a first-level row either
 * refreshes the second-level list (when subMode is true), or ends the selection. Ending the
 * selection writes the name into typeText and the external chooseText, passes the id to a host
 * activity that implements TypeSelectListener, and hides the panel. setScrollView and
 * setChooseText must be called before the view is created and before any selection. The panel
 * animates in during onResume and out through hidePanel.
 */
package cn.com.pelrara.publicinspect_jinzhong.report;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.SelectFragmentAnimationListener;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.report.adapter.DataAdapter;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.InnerListView;

import java.util.List;

/**
 * Fragment 实现 二级类别级联。
 */
public class SelectFragment extends Fragment implements OnClickListener {
	private View locationView;
	private View panelView;
	private View overlayView;
    private InnerListView firstList;
	private InnerListView subList;
	/**
	 * Index into SysConfig.subTypes, and also the key for that type's list in SysConfig.Sub_Types.
	 */
	int typePos;//List 1 current position
	/**
	 * Index into the second-level list belonging to typePos.
	 */
	int subPos;// List 2 current position
	/**
	 * A host activity that implements this receives the id of the chosen first-level type.
	 */
	static public interface TypeSelectListener {
		public abstract void setSubTypeId(String id);
	}
	ScrollView scrollView;
	TextView typeText;
	DataAdapter adapter;
	DataAdapter subAdapter;
	/**
	 * When true, first-level clicks only reload the second list; when false, they finish the
	 * selection immediately.
	 */
	boolean subMode = false;
	TextView chooseText;

	public static View getOverlayView(SelectFragment data) {
		return data.overlayView;
	}

	public static View getPanelView(SelectFragment data) {
		return data.panelView;
	}
	
	/**
	 * Left and top margins of the anchor view. The array is set only when newInstance got exactly
	 * two values, and onCreateView indexes it without a check.
	 */
	private int[] location;

	public static SelectFragment newInstance(int[] location) {
		SelectFragment f = new SelectFragment();
		// Supply the location as an argument.
		Bundle args = new Bundle();
		args.putIntArray("LOCATION", location);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			int[] loc = args.getIntArray("LOCATION");
			if(loc != null && loc.length == 2)
				location = loc;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.select_frag,container, false);
		// Shared static state is reset every time the view is built. The second-level list is
		// wired below only if Sub_Types is non-null at that point.
		SysConfig.Sub_Types = null;

		overlayView = view.findViewById(R.id.list_overlay);
		
		typeText = (TextView) view.findViewById(R.id.type_name);
		firstList = (InnerListView) view.findViewById(R.id.type_list);
		// Passes the value given to setScrollView, so that setter must be called before this
		// fragment's view is created.
		firstList.setScrollView(scrollView);
		
		subList = (InnerListView) view.findViewById(R.id.sub_type_list);
		subList.setScrollView(scrollView);
		subList.setVisibility(View.GONE);

		locationView = view.findViewById(R.id.sp_position);
		panelView = view.findViewById(R.id.type_list_wrapper);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) locationView
				.getLayoutParams();
		// The anchor is positioned purely by margins inside its RelativeLayout parent.
		lp.leftMargin = location[0];
		lp.topMargin = location[1];
		locationView.setLayoutParams(lp);

		// Tapping the anchor or the overlay dismisses the panel without changing the selection.
		locationView.setOnClickListener(this);
		overlayView.setOnClickListener(this);
		
		adapter = new DataAdapter(getActivity().getBaseContext());
		adapter.setMapData(SysConfig.subTypes);
		firstList.setAdapter(adapter);
		firstList.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				adapter.checked(position);
				typePos = position;
				if(subMode){
					subAdapter.setData(getSubTypes());
					subAdapter.notifyDataSetChanged();
				} else {
					typeText.setText(SysConfig.subTypes.get(typePos).get("name"));
					// chooseText is written here without a check, so setChooseText must have been
					// called first.
					chooseText.setText(SysConfig.subTypes.get(typePos).get("name"));
					// The id is reported only if the host activity implements TypeSelectListener;
					// otherwise only the two text views change.
					if(getActivity() instanceof TypeSelectListener) {
						((TypeSelectListener)getActivity()).setSubTypeId(SysConfig.subTypes.get(typePos).get("id"));
					}
					hidePanel();
				}
			}});
		
		if(SysConfig.Sub_Types != null) {
			subList.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long arg3) {
					subPos = position;
					// The label is taken from Sub_Types.get(typePos).get(subPos), for example the
					// third subtype of the second type when typePos=1 and subPos=2.
					typeText.setText(SysConfig.Sub_Types.get(typePos).get(subPos));
					chooseText.setText(SysConfig.Sub_Types.get(typePos).get(subPos));
					hidePanel();
				}});
			
			subAdapter = new DataAdapter(getActivity().getBaseContext());
			subAdapter.checked(-1);
			subAdapter.setData(getSubTypes());
			subList.setAdapter(subAdapter);
		}

		return view;
	}
	
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	public void setChooseText(TextView chooseText) {
		this.chooseText = chooseText;
	}
	
	public int getSubPos() {
		return subPos;
	}
	
	@Deprecated
    final List<String> getSubTypes() {
		// Returns the subtypes of the currently chosen first-level type; this requires Sub_Types
		// to be non-null.
		return SysConfig.Sub_Types.get(typePos);
    }

	@Override
	public void onClick(View v) {
		// Only the overlay and anchor ids are handled; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.list_overlay:
		case R.id.sp_position:
			hidePanel();
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume replays the fade-in on the overlay and the scale-in on the panel, the
		// reverse of hidePanel.
		Animation alp = AnimationUtils.loadAnimation(getActivity().getBaseContext(),
				R.anim.alpha_in);
		overlayView.startAnimation(alp);

		Animation sca = AnimationUtils.loadAnimation(getActivity().getBaseContext(),
				R.anim.scale_in);
		panelView.startAnimation(sca);
	}

	/**
	 * Always returns true after starting the hide animation.
	 */
	public boolean onBackPressed(){
		hidePanel();
		return true;
	}
	
	final void hidePanel(){
		Animation alp = AnimationUtils.loadAnimation(getActivity().getBaseContext(),
				R.anim.alpha_out);
		overlayView.startAnimation(alp);

		Animation sca = AnimationUtils.loadAnimation(getActivity().getBaseContext(),
				R.anim.scale_out);
		// Only the panel's scale-out carries a listener, so any follow-up work waits on that
		// animation, not on the overlay fade.
		sca.setAnimationListener(new SelectFragmentAnimationListener(this));
		panelView.startAnimation(sca);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
