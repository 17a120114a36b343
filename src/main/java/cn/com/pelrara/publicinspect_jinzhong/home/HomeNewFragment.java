/*
 * Shows the news home page, which wraps an AdvertControl that rotates news views, and opens the
 * detail screen for a tapped item. onCreate inflates the layout once, registers this fragment as
 * the advert control's click listener and starts a HomeNewFragmentLoadTask that is given this
 * fragment. The task, or other code, reads and replaces the private fields only through the static
 * accessors that take the fragment as an argument. OnUserClick finds the tapped item by matching
 * the view id against each news item's viewsId.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.HomeNewFragmentLoadTask;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyBO;
import cn.com.pelrara.publicinspect_jinzhong.widget.AdvertControl;
import cn.com.pelrara.publicinspect_jinzhong.widget.AdvertControl.OnUserClickListener;
import cn.com.pelrara.publicinspect_jinzhong.widget.ProgressBarWithText;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻首页：滚动展示最新的新闻图片，点击打开新闻详情。HomeNewFragmentLoadTask fills it through the
 * static accessors.
 */
public class HomeNewFragment extends BaseFragment implements OnUserClickListener {

	private ViewGroup rootView;
	private AdvertControl listAdapter;
	private ProgressBarWithText progressBar;
	private TextView titleView;
	private HomeNewFragmentLoadTask newsTask;
	/**
	 * Starts empty so a click before any data arrives finds no match; setNewsList replaces the
	 * reference, and a null list would make the next click throw.
	 */
	private ArrayList<HomeNewsBO> newsList = new ArrayList<HomeNewsBO>();
	/**
	 * Stays null until setSurveyList is called.
	 */
	private List<SurveyBO> surveyList = null;
	/**
	 * This list and the next two start empty and are never filled in this class; callers reach
	 * them through their getters.
	 */
	private ArrayList<View> headViews = new ArrayList<View>();
	private ArrayList<String> viewTexts = new ArrayList<String>();
	private ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated in onCreate with no parent, so its views exist before the load
		// task starts.
		rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home_new, null);
		listAdapter = (AdvertControl) rootView.findViewById(R.id.home_fragment_layout_advert);
		progressBar = (ProgressBarWithText) rootView.findViewById(R.id.advert_footview_progress);
		titleView = (TextView) rootView.findViewById(R.id.advert_footview_title);
		listAdapter.setOnUserClickListener(this);
		listAdapter.setInterTime(4000);
		// The task gets this fragment and works on it through the static accessors below.
		newsTask = new HomeNewFragmentLoadTask(this);
		newsTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the view built in onCreate instead of inflating into the container.
		return rootView;
	}

	@Override
	public void OnUserClick(View view) {
		for (HomeNewsBO news : newsList) {
			// Only the first match opens a screen because of the break; with no match nothing
			// happens.
			if (news.getViewsId() == view.getId()) {
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				// The whole HomeNewsBO is passed as a Serializable extra under the key "newsid".
				intent.putExtra("newsid", news);
				startActivity(intent);
				break;
			}
		}
	}

	public static void setSurveyList(HomeNewFragment fragment, List<SurveyBO> surveyList) {
		fragment.surveyList = surveyList;
	}

	public static List<SurveyBO> getSurveyList(HomeNewFragment fragment) {
		return fragment.surveyList;
	}

	/**
	 * Stores the caller's list itself, so the caller's later changes show up in OnUserClick.
	 */
	public static void setNewsList(HomeNewFragment fragment, ArrayList<HomeNewsBO> newsList) {
		fragment.newsList = newsList;
	}

	public static ArrayList<HomeNewsBO> getNewsList(HomeNewFragment fragment) {
		return fragment.newsList;
	}

	public static View getProgressBar(HomeNewFragment fragment) {
		return fragment.progressBar;
	}

	public static View getTitleView(HomeNewFragment fragment) {
		return fragment.titleView;
	}

	public static ArrayList<View> getHeadViews(HomeNewFragment fragment) {
		return fragment.headViews;
	}

	public static ArrayList<String> getViewTexts(HomeNewFragment fragment) {
		return fragment.viewTexts;
	}

	public static ArrayList<Boolean> getCheckedStates(HomeNewFragment fragment) {
		return fragment.checkedStates;
	}

	public static HomeNewFragmentLoadTask getNewsTask(HomeNewFragment fragment) {
		return fragment.newsTask;
	}

	public static AdvertControl getListAdapter(HomeNewFragment fragment) {
		return fragment.listAdapter;
	}
}
