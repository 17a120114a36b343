/*
 * Hosts the app's bottom tab bar, an overflow drawer of extra tabs, and three fragment frames
 * (left, right, full) whose stacking it tracks itself. initViews builds tabs from the static
 * btnList. Visible buttons beyond the bar's capacity go into the drawer behind a "more" tab, and
 * initViews then opens the start tab through switchTab. switchTab unwinds every stacked frame,
 * clears the back state and posts a SwitchTabRunnable. showFragment and popBackStack keep
 * frameHistory and backStackCounts in step with the fragment back stack, and the back key runs
 * popBackStack. onCreate starts polling, binds three services and registers two receivers, and
 * onDestroy releases each of them.
 */
package cn.com.pelrara.publicinspect_jinzhong;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.BasicDataReceiver;
import cn.com.pelrara.publicinspect.BasicDataServiceConnection;
import cn.com.pelrara.publicinspect.ExitAsynListener;
import cn.com.pelrara.publicinspect.ExitCancelListener;
import cn.com.pelrara.publicinspect.ExitConfirmListener;
import cn.com.pelrara.publicinspect.FrameHistoryItem;
import cn.com.pelrara.publicinspect.LocateServiceConnection;
import cn.com.pelrara.publicinspect.MainHandler;
import cn.com.pelrara.publicinspect.PackageChangeReceiver;
import cn.com.pelrara.publicinspect.ReleaseBusyRunnable;
import cn.com.pelrara.publicinspect.SwitchTabRunnable;
import cn.com.pelrara.publicinspect.TabTag;
import cn.com.pelrara.publicinspect.UpdateServiceConnection;
import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.LocateService;
import cn.com.pelrara.publicinspect_jinzhong.poll.PollingService;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;
import cn.com.pelrara.publicinspect_jinzhong.update.UpdateService;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.PollingUtils;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ActivityHelper;
import cn.com.pelrara.publicinspect_jinzhong.util.config.AppSetting;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ThemeUtils;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class MainActivity extends FragmentActivity
{
    private static final String LOG_TAG = "[MainActivity]";

    /**
     * Index of the shown tab; it starts at -2 so that neither a real index nor the -1 "no tab"
     * argument matches it, which keeps the first switchTab off the same-tab path.
     */
    private int currentTab = -2;

    /**
     * Set by switchTab when the chosen index is at or past maxVisibleTabs - 1, the range counted
     * as drawer tabs; while it is true, the more tab acts as back instead of opening the drawer.
     */
    boolean fragmentInMore = false;

    /**
     * While true, updateTabCheckState does nothing; popBackStack sets it before switching home
     * from a drawer tab, and setSkipTabRefresh is its other writer.
     */
    private boolean skipTabRefresh = false;

    /**
     * Frame positions; each one indexes frames, frameTags and frameIds in parallel.
     */
    public static final int POS_LEFT = 0;

    public static final int POS_RIGHT = 1;

    public static final int POS_FULL = 2;

    /**
     * Position of the frame that received the last fragment; popBackStack removes the fragment
     * tagged for it and restores the previous value from frameHistory.
     */
    private int currentFrame;

    private ViewGroup frameLeft;

    private ViewGroup frameRight;

    private ViewGroup frameFull;

    private ViewGroup frameOverlay;

    /**
     * Built while the frame fields are still null, so its entries only hold views after initViews
     * fills them.
     */
    private ViewGroup[] frames = new ViewGroup[] { frameLeft, frameRight, frameFull };

    /**
     * Fragment tags per position; findFragmentByTag with these locates the fragment currently held
     * by each frame.
     */
    private String[] frameTags = new String[] { "left", "right", "full" };

    private int[] frameIds = new int[] { R.id.frameLeft, R.id.frameRight, R.id.frameFull };

    private FragmentManager fragmentManager;

    /**
     * When non-empty, switchTab shows it as a toast and refuses to change tabs.
     */
    private String switchTabDisableHint;

    /**
     * One entry per showFragment call with addToBackStack, holding the frame that was current
     * before and the removeOtherPos flag; popBackStack pops it together with the fragment back
     * stack.
     */
    private Stack<FrameHistoryItem> frameHistory;

    private ViewGroup tabBar;

    private ViewGroup moreTab;

    public static final int RESULT_INSTALL = 1;
    
    /**
     * At least 5, or more on wide screens: the screen width converted by px2dip, divided by 72 and
     * floored, e.g. 480 gives 6 and 360 gives 5.
     */
    private static final int maxVisibleTabs = Math.max(5, (int) Math.floor(PublicInspectApp.px2dip(PublicInspectApp.getScreenWidth()) / 72));

    /**
     * Index in tabViews of the home tab, recorded in createTabView; switchTab uses it whenever it
     * is given a negative index.
     */
    private static int homeTabPos = 0;
    
    /**
     * Tab views in btnList order, with the more tab last when one is created; each view's id
     * equals its index in this list.
     */
    private List<ViewGroup> tabViews;

    private Handler uiHandler = new MainHandler(this);

    /**
     * Newest listener first; popBackStack asks each in turn until one returns true.
     */
    private List<OnBackListener> backListeners = new LinkedList<OnBackListener>();

    /**
     * Stack, with its top at index 0, of backButtonList sizes: onCreate seeds a 0 and showFragment
     * pushes the current size, so popBackStack only removes back buttons added since the current
     * frame entry.
     */
    private List<Integer> backStackCounts = new LinkedList<Integer>();

    /**
     * The front element is the active back button; addBackButton keeps the drawer button named 更多
     * in front of the others.
     */
    public List<BackButtonBO> backButtonList = new LinkedList<BackButtonBO>();

    public BasicDataService basicDataService;
    
    /**
     * Shared button definitions; a button's list index equals its tab id, and getBtnPos and
     * getBtnBack search this list.
     */
    public static ArrayList<MainFunctionBtnBO> btnList ;
    
    public static LocateService locateService;

    public static UpdateService updateService;

    /**
     * Set by exitApp so that onStop skips saving an end time after the exit time was already
     * saved.
     */
    public static boolean isExit = false;

    /**
     * Overwritten by each createTabView call, so it holds the last tab view built.
     */
    private ViewGroup tabItemView;

    private ServiceConnection dataServiceConnection = new BasicDataServiceConnection(this);

    private ServiceConnection locateServiceConnection = new LocateServiceConnection(this);

    private ServiceConnection updateServiceConnection = new UpdateServiceConnection(this);
    
    private BroadcastReceiver dataReceiver;
    
    private BroadcastReceiver packageReceiver;

    /**
     * Only one exit task is kept; exitApp cancels a running one before starting another.
     */
    private BaseAsyn exitTask;

    private boolean isTopbarShown = true;

    /**
     * Whether the drawer (R.id.fragment_more) is visible; switchNavbar is its writer in this
     * class.
     */
    boolean isNavbarShown = false;

    public ViewGroup moreTabContainer;

    /**
     * Shared by tab views and drawer items, which both carry the tab index as their view id; the
     * more tab's id equals btnList.size().
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	Logger.debug(LOG_TAG,"v.getId:"+v.getId()+"btnList.size"+btnList.size());
        	Logger.debug(LOG_TAG,"btnList:"+btnList.toString());
            // Ids at or past btnList.size() belong to the more tab.
            if(v.getId()>=btnList.size()){
            	Logger.debug(LOG_TAG,"isFragmentInMore"+fragmentInMore);
            	// With a drawer tab active, the more tab pops back; otherwise it opens the drawer
            	// and marks itself checked.
            	if (fragmentInMore){
            		popBackStack();
            	}else{
	            	switchNavbar(true);
	            	if (isNavbarShown)
	            		updateTabCheckState(v.getId());
	            	else
	            		updateTabCheckState(currentTab);
            	}
            }else{
	            // A tab whose class name is share sends a plain-text share intent instead of
	            // switching, so currentTab is left unchanged.
	            if  (((TabTag)tabViews.get(v.getId()).getTag()).className.equalsIgnoreCase("share")){
		            
	            	MonitorStatUtil.updateActiveNum("shareNum");
	            	
	            	Intent intent = new Intent();//创建Intent对象
		            intent.setAction(Intent.ACTION_SEND);//设置意图动作为发送文本内容
		            intent.putExtra(Intent.EXTRA_TEXT, "分享一款集爆料、生活、服务于一体的app-市民通，下载地址为："+SysConfig.getServerURL()+"/update/publicinspect/PublicInspect.apk");//传递文本内容
		            intent.setType("text/plain");//设置分享内容的类型
		            startActivity(intent);        	
	            }else	
	                if (switchTab(v.getId()))
	                {
	                    // After a successful switch, any tab past the first calls switchTopbar,
	                    // while the first tab cancels a pending pendingTabSwitch callback.
	                    if (v.getId() > 0)
	                        switchTopbar();
	                    else if (pendingTabSwitch != null)
	                        uiHandler.removeCallbacks(pendingTabSwitch);
	                }
            }
        }
    };

    public void setSwitchTabDisableHint(String hint)
    {
        switchTabDisableHint = hint;
    }

    public ViewGroup getFrameFull()
    {
        return frameFull;
    }

    public void addOnBackListener(OnBackListener listener)
    {
        backListeners.add(0, listener);
    }

    public void removeOnBackListener(OnBackListener listener)
    {
        backListeners.remove(listener);
    }

    /**
     * Inserts at the front unless the front is the drawer button, in which case the new button
     * goes second so the next back press still closes the drawer first. Returns the former front
     * button, or null when the list was empty.
     */
    public BackButtonBO addBackButton(BackButtonBO listener)
    {
        BackButtonBO lastListener = null;
        if (!backButtonList.isEmpty())
            lastListener = backButtonList.get(0);

        if ((lastListener == null) || (!"更多".equals(lastListener.name)))
        {
            backButtonList.add(0, listener);
        }
        else
        {
            backButtonList.add(1, listener);
        }

        return lastListener;
    }

    public boolean removeBackButton(BackButtonBO listener)
    {
        return backButtonList.remove(listener);
    }

    public BackButtonBO getCurrentBackButton()
    {
        return backButtonList.isEmpty() ? null : backButtonList.get(0);
    }

    public BackButtonBO getLastBackButton()
    {
        // The button that becomes active once the front one is removed; null when there are fewer
        // than two.
        return backButtonList.size() > 1 ? backButtonList.get(1) : null;
    }

    /**
     * Static accessors for the helpers that show a tab (SwitchTabRunnable, ReleaseBusyRunnable).
     */
    public static int getCurrentTab(MainActivity activity)
    {
        return activity.currentTab;
    }

    public static List<ViewGroup> getTabViews(MainActivity activity)
    {
        return activity.tabViews;
    }

    public static void setSwitching(MainActivity activity, boolean switching)
    {
        activity.isSwitching = switching;
    }

    public static void setSkipTabRefresh(MainActivity activity, boolean skip)
    {
        activity.skipTabRefresh = skip;
    }

    /**
     * Rebuilds the tab bar and the "more" drawer from btnList (BasicDataReceiver, after a city change).
     */
    public static void reloadTabs(MainActivity activity)
    {
        activity.tabBar.removeAllViews();
        activity.moreTabContainer.removeAllViews();
        // Nulling tabBar lets initViews pass its guard and rebuild; that rerun also recreates
        // frameHistory and switches to the start tab again.
        activity.tabBar = null;
        activity.initViews();
    }

    /**
     * Records the exit time, sets isExit and runs a BaseAsyn that shows a wait message and whose
     * ExitAsynListener handles completion; any exception is only logged.
     */
    public static void exitApp(MainActivity activity)
    {
        try
        {
            String apkPath = Directory.DIR_UPDATE.toString() + UpdateBusiness.NAME_APK;
            new File(apkPath).exists();
            MonitorStatUtil.saveActiveExitTime(activity);
            isExit = true;
            if ((activity.exitTask != null) && (!activity.exitTask.isCancelled()))
            {
                activity.exitTask.cancel(true);
                activity.exitTask = null;
            }
            activity.exitTask = new BaseAsyn(activity);
            activity.exitTask.setPreExecuteMsg("正在退出系统，请稍后...");
            activity.exitTask.setOnAysnListener(new ExitAsynListener(activity));
            activity.exitTask.execute();
        }
        catch (Exception e)
        {
            Logger.error(LOG_TAG, "删除apk出错:", e);
        }
    }

     @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	Logger.debug(LOG_TAG, "这里是主程序");
        super.onCreate(savedInstanceState);
        ActivityHelper.configHelper(this);
        // finish() only schedules closing; the rest of onCreate still runs, but only the first
        // instance becomes the registered main activity.
        if (PublicInspectApp.getInstance().getMainActivity() != null)
        {
            finish();
        }
        else
            PublicInspectApp.getInstance().setMainActivity(this);
        setContentView(R.layout.mainactivity);

        // Base entry so that popBackStack can read backStackCounts.get(0) before any frame is
        // stacked; with 0 there, any back button present counts as removable.
        backStackCounts.add(0);

        // 打开轮训
        System.out.println("Start polling service...");
        // Polling runs at the SysConfig.POLL_SERVICE_TIME interval through PollingUtils with
        // PollingService.
        PollingUtils.startPollingService(this, SysConfig.POLL_SERVICE_TIME, PollingService.class, "cn.com.pelrara.publicinspect_jinzhong.poll.PollingService");

        Intent i = new Intent();
        i.setClass(this, LocateService.class);
        bindService(i, locateServiceConnection, Context.BIND_AUTO_CREATE);
        Intent intent=new Intent();
        intent.setClass(this, UpdateService.class);
        bindService(intent, updateServiceConnection, Context.BIND_AUTO_CREATE);

        // dataReceiver gets the basic-data stage, initialisation, login, update and city-selection
        // broadcasts; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.STAGE_CHANGE");
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.INITIAL_END");
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.BasicDataService.LOGIN_END");
        filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_HAS_APKITEM");
        filter.addAction("cn.com.pelrara.mobileinspector.update.UPDATE_UPDATE_LISTITEMS");
        filter.addAction("cn.com.pelrara.publicinspect_jinzhong.home.ChooseCityActivity.cityend");
        dataReceiver = new BasicDataReceiver(this);
        registerReceiver(dataReceiver, filter);
        
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        packageFilter.addDataScheme("package");
        packageReceiver = new PackageChangeReceiver(this);
        registerReceiver(packageReceiver, packageFilter);

        Intent dataServiceIntent = new Intent();
        dataServiceIntent.setClass(this, BasicDataService.class);
        // The service is started as well as bound, so it does not end with the binding; onDestroy
        // both unbinds and stops it.
        this.startService(dataServiceIntent);
        this.bindService(dataServiceIntent, dataServiceConnection, Context.BIND_AUTO_CREATE);

        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
    	Logger.debug(LOG_TAG, "这里是onNewIntent");
        super.onNewIntent(intent);
        // Each new intent opens the MYCASE tab; getBtnPos gives -1 when that button is absent or
        // hidden, and switchTab maps -1 to the home tab.
        switchTab(getBtnPos(MainFunctionBtnBO.MYCASE));
    }

    private void initViews()
    {
        // Synchronized, with tabBar as the guard, so the build runs once until reloadTabs clears
        // it.
        synchronized (this)
        {
            if (tabBar == null)
            {
                // A null or empty btnList falls back to the default buttons.
                if((btnList == null) || (btnList.size() == 0))
                    btnList =  MainFunctionDAO.getDefaultBtns();
                tabBar = (ViewGroup) this.findViewById(R.id.tabBar);
                tabViews = new ArrayList<ViewGroup>();
                int visibleTabCount = 0;
                // createTabView appends to tabViews, so tab ids follow btnList order; only visible
                // tabs are counted.
                for (int i = 0; i < btnList.size(); i++)
                {
                    ViewGroup tabView = createTabView(btnList.get(i));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, PublicInspectApp.dip2px(50));
                    params.weight = 1.0F;
                    tabView.setLayoutParams(params);
                    if (tabView.getVisibility() == View.VISIBLE)
                        visibleTabCount++;
                }

                // When all visible tabs fit, they all go in the bar; otherwise one slot is kept
                // for the more tab. E.g. with maxVisibleTabs 5 and 7 visible tabs, 4 go in the bar
                // and 3 in the drawer, plus the more tab.
                int useableTabs = visibleTabCount <= maxVisibleTabs ? visibleTabCount : maxVisibleTabs - 1;
                moreTabContainer = (ViewGroup) this.findViewById(R.id.rightaLayout);
                for (int i = 0; i < tabViews.size(); i++)
                {
                    // Hidden tabs are skipped and do not use up a slot.
                    if (tabViews.get(i).getVisibility() == View.VISIBLE)
                    {
               		 	if (useableTabs > 0){
                            tabBar.addView(tabViews.get(i));}
                       	else{
            	           // Drawer entries reuse the tab index as their id so that
            	           // tabClickListener switches to the same tab; setBack(true) marks the
            	           // button as drawer-held for getBtnBack.
            	           TextView mView = (TextView)LayoutInflater.from(this).inflate(R.layout.checkpane_rightdrawer_paned, null);
            	           mView.setId(i);
            	           mView.setOnClickListener(tabClickListener);
            	           mView.setBackgroundResource(R.drawable.checkpane_right_drawer_paned_item_bg);
                            mView.setText(btnList.get(i).getName());	                               		
            	           // A positive more-drawable id is set as the left compound drawable,
            	           // keeping the other three.
            	           if(btnList.get(i).getDrawableIDmore()>0){
		                    Resources res = getResources();
		                    Drawable drawable = res.getDrawable(btnList.get(i).getDrawableIDmore());		
		                    Drawable[] compundDrawables = mView.getCompoundDrawables();
		                    mView.setCompoundDrawablesWithIntrinsicBounds(drawable, compundDrawables[1], compundDrawables[2], compundDrawables[3]);
            	           }
		                    moreTabContainer.addView(mView);
	   	            		btnList.get(i).setBack(true);
                       		}
		                    // Decrements for every visible tab, so once the bar is full the value
		                    // stays at zero or below.
		                    useableTabs--;                   		
                      
                    }
                }
                
                // Created after all the buttons, so its id equals btnList.size(); it copies the
                // first tab's layout params.
                if (visibleTabCount > maxVisibleTabs)
                {
                  moreTab = createTabView(new MainFunctionBtnBO(MainFunctionBtnBO.GENGDUO, "更多", R.drawable.nv_more_white, TYPE_FUN.FUNCTION, "more", null, false));
                  moreTab.setLayoutParams(tabViews.get(0).getLayoutParams());
                  tabBar.addView(moreTab);
                }

                // The frames, fragmentManager and frameHistory must be set before switchTab below,
                // which reads them.
                frameFull = (ViewGroup) this.findViewById(frameIds[2]);
                frameOverlay = (ViewGroup) this.findViewById(R.id.overlayFrame);
                frames[2] = frameFull;
                frameLeft = (ViewGroup) this.findViewById(frameIds[0]);
                frameRight = (ViewGroup) this.findViewById(frameIds[1]);
                frames[0] = frameLeft;
                frames[1] = frameRight;
                fragmentManager = getSupportFragmentManager();
                frameHistory = new Stack<FrameHistoryItem>();
                
                Intent intent =this.getIntent();
                Bundle bundle =null;
                int function=-1;
            	// A positive function extra is a button id, which is mapped to a tab position;
            	// only then are the extras passed on. A mapped position above 0 also requests the
            	// top bar hidden.
            	if(intent!=null){
            		 function = intent.getIntExtra("function", -1);
            		if(function>0){
    	            	function=getBtnPos(function);
                        bundle =intent.getExtras();
    	            	if(function>0)
    	            		this.switchTopbar(false);
            		}
            	}
            	// Posted without delay; an index of -1 makes switchTab open the home tab.
            	switchTab(function,bundle,false);
            	
                updateTabCheckState(currentTab);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    /**
     * Calls the toggle only when the requested state differs from isTopbarShown.
     */
    public synchronized void switchTopbar(boolean show)
    {
        if ((show) && (!isTopbarShown))
        {
            switchTopbar();
        }
        else if ((!show) && (isTopbarShown))
        {
            switchTopbar();
        }
    }
    public synchronized void switchTopbar()
    {
    }
    
    /**
     * Cancelled when the drawer toggles and after a switch to the first tab.
     */
    Runnable pendingTabSwitch;

    /**
     * Fades the drawer in or out over 200 ms and adds or removes moreBackButton along with it, so
     * a back press while the drawer is open closes it. A request for the current state does
     * nothing.
     */
    public synchronized void switchNavbar(boolean show)
    {
        if (show != isNavbarShown)
        {
            if (pendingTabSwitch != null)
                uiHandler.removeCallbacks(pendingTabSwitch);
            if (show)
            {
                Animation anim = new AlphaAnimation(0, 1);
                anim.setDuration(200);
                anim.setInterpolator(new DecelerateInterpolator());
                findViewById(R.id.fragment_more).startAnimation(anim);
                findViewById(R.id.fragment_more).setVisibility(View.VISIBLE);

                addBackButton(moreBackButton);
            }
            else
            {
                Animation anim = new AlphaAnimation(1, 0);
                anim.setDuration(200);
                anim.setInterpolator(new AccelerateInterpolator());
                findViewById(R.id.fragment_more).startAnimation(anim);
                findViewById(R.id.fragment_more).setVisibility(View.GONE);

                removeBackButton(moreBackButton);
            }
            isNavbarShown = show;
        }
    }

    /**
     * Returns true, consuming the back press, only when it closed the drawer; otherwise
     * popBackStack goes on to the listeners.
     */
    private BackButtonBO moreBackButton = new BackButtonBO("更多", new OnBackListener()
    {
        @Override
        public boolean onBack()
        {
            if (isNavbarShown)
            {
                switchNavbar(false);
                return true;
            }
            else
                return false;
        }
    });
    
    /**
     * Inflates a tab, appends it to tabViews and uses its index there as both view id and TabTag
     * id, so tabViews must exist before the call.
     */
    private ViewGroup createTabView(MainFunctionBtnBO btnNode)
    {       
    	tabItemView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_main_tabbutton_background, null);
        final TextView child = (TextView) tabItemView.findViewById(R.id.tabTitle);
        final RadioButton radio = (RadioButton) tabItemView.findViewById(R.id.tabRadio);
        // The index recorded is the one this tab is about to get.
        if (MainFunctionBtnBO.SHOUYE_CLASSNAME.equals(btnNode.getClassName()))
            homeTabPos = this.tabViews.size();
        // Titles come from position, not from the button name: positions 0 to 4 get fixed labels
        // and later positions get none, while a button named 更多 always gets that label.
        if(!btnNode.getName().equals("更多")){
	        switch(tabViews.size()){
	        case 0 :child.setText("首页");
	        		break;
		    case 1: child.setText("发现");
		            break;
		    case 2: child.setText("我的上报");
		            break;
		    case 3: child.setText("我");
		    		break;
		    case 4: child.setText("更多");
		    		break;
	        }
        }else{
        	child.setText("更多");
        }
	    radio.setBackgroundResource(btnNode.getDrawableID());
        // The icon is the radio background; a transparent button drawable hides the radio circle.
        radio.setButtonDrawable(android.R.color.transparent);
        tabItemView.setId(tabViews.size());
        tabItemView.setPadding(0, 0, 0, 0);
        tabItemView.setTag(new TabTag(this, tabItemView.getId(), btnNode.getType_fun(),btnNode.getClassName()));
        tabItemView.setOnClickListener(tabClickListener);
        // Visibility is taken from the button, and initViews skips hidden tabs.
        tabItemView.setVisibility(btnNode.getVisibility());
        tabViews.add(tabItemView);
		return tabItemView;
    }
    
    /**
     * Does nothing when no view has focus.
     */
    public void hideInputMethod(){
		InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
 
    
    /**
     * Checks the radio and selects the title of the tab at tabId, and clears all others; -1 or an
     * unused index clears every tab. Skipped while skipTabRefresh is set or before the tabs exist.
     */
    private void updateTabCheckState(int tabId)
    {
        if ((tabViews != null) && (!skipTabRefresh))
        {
            for (int i = 0; i < tabViews.size(); i++)
            {
                ViewGroup tabItemView = tabViews.get(i);
                RadioButton radio = (RadioButton) tabItemView.findViewById(R.id.tabRadio);
                TextView title = (TextView)tabItemView.findViewById(R.id.tabTitle);
                radio.setChecked(tabId == i);
                if(tabId == i)
                	title.setSelected(true);
                else
                	title.setSelected(false);
                tabItemView.refreshDrawableState();
            }
        }
    }
    private Runnable pendingTabRunnable;
    
    /**
     * Guards against overlapping switches; switchTab leaves it true after a successful switch, and
     * outside switchTab only setSwitching writes it.
     */
    private volatile boolean isSwitching = false;
    public synchronized boolean switchTab(final int tab){
    	 return switchTab(tab,null,true);
    }
        
    public synchronized boolean switchTab(final int tab, final Bundle args){
   	 return switchTab(tab,args,true);
    }
    
    /**
     * Returns true only after it has unwound the frames, reset the back state and posted a
     * SwitchTabRunnable; the refusals restore the tab check state and return false.
     */
    public synchronized boolean switchTab(final int tab, final Bundle args,boolean delay)
    {
         // A switch still in progress rejects the request.
         if(isSwitching) {
        	 updateTabCheckState(currentTab);
        	 return false;
         }
        
        
        try{
        isSwitching = true;
        // Re-selecting the current tab without args does not reload it: it closes the drawer if
        // open, then pops one level when frames or extra back buttons remain.
        if ((currentTab == tab) && (args == null))
        {
            updateTabCheckState(currentTab);
            if (isNavbarShown)
            {
                if (tab >= maxVisibleTabs - 1)
                    fragmentInMore = true;
                else
                    fragmentInMore = false;
                switchNavbar(false);
            }
            // This test runs after the drawer was closed above, so closing the drawer can be
            // followed by a pop.
            if (((fragmentManager.getBackStackEntryCount() > 0) || (backButtonList.size() > 1)) && (!isNavbarShown))
                popBackStack();
            isSwitching = false;
            return false;
        }

        if ((switchTabDisableHint != null) && (switchTabDisableHint.length() > 0))
        {
            Toast.makeText(this, switchTabDisableHint, Toast.LENGTH_LONG).show();
            updateTabCheckState(currentTab);
            isSwitching = false;
            return false;
        }
        int last;
        // Pops until frameHistory is empty. If back buttons existed and a pop left their count
        // unchanged, the current screen is taken to have blocked the switch. E.g. with two stacked
        // frames and no back buttons, last is 0 each time, so the loop continues until the history
        // is empty.
        do
        {
            last = frameHistory.size();
            if (last > 0)
            {
                last = backButtonList.size();
                popBackStack();
                if ((last <= 0) || (last != backButtonList.size()))
                    continue;
                Toast.makeText(this, "当面界面阻止切换的操作", Toast.LENGTH_SHORT).show();
                updateTabCheckState(currentTab);
                isSwitching = false;
                return false;
            }
        } while (frameHistory.size() > 0);

        // Negative indexes, such as -1 from getBtnPos, mean the home tab.
        currentTab = tab;
        if (currentTab < 0)
            currentTab = homeTabPos;
        // Clears the remaining fragment back stack, the frame history and the back buttons, so the
        // new tab starts with nothing stacked.
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        frameHistory.clear();
        backButtonList.clear();
        // Uses the requested index, so a negative one leaves fragmentInMore false. E.g. with
        // maxVisibleTabs 5, index 4 and up count as drawer tabs.
        if (tab >= maxVisibleTabs - 1)
            fragmentInMore = true;
        else
            fragmentInMore = false;
        updateTabCheckState(currentTab);
        // Only the latest switch runs, because an earlier posted runnable is removed first; the
        // delayed path waits 500 ms.
        if (pendingTabRunnable != null)
            uiHandler.removeCallbacks(pendingTabRunnable);
        pendingTabRunnable = new SwitchTabRunnable(this, args);
        if(!delay)
        	uiHandler.post(pendingTabRunnable);
        else
        	uiHandler.postDelayed(pendingTabRunnable, 500);
        return true;
        }catch(Exception e){
        	Logger.error(LOG_TAG, "Error:", e);
        	isSwitching = false;
        	
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // The back key is always consumed here; popBackStack decides whether something is removed
        // or the exit dialog appears.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            popBackStack();
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public synchronized void showLeftFragment(BaseFragment fragment, boolean addToBackStack, boolean removeRight)
    {
        showFragment(POS_LEFT, fragment, addToBackStack, removeRight);
    }

    public synchronized void showRightFragment(BaseFragment fragment, boolean addToBackStack, boolean removeLeft)
    {
        showFragment(POS_RIGHT, fragment, addToBackStack, removeLeft);
    }

    public synchronized void showFullFragment(BaseFragment fragment, boolean addToBackStack)
    {
        showFragment(POS_FULL, fragment, addToBackStack, false);
    }

    /**
     * Adds the fragment to the frame at pos, removing what that frame held, and adjusts the other
     * frames: a full fragment clears left and right, and a left or right one clears full. With
     * addToBackStack, the previous frame and the back-button count are recorded for popBackStack.
     */
    public synchronized void showFragment(int pos, BaseFragment fragment, boolean addToBackStack, boolean removeOtherPos)
    {
        // Runs queued transactions first so that findFragmentByTag sees committed fragments.
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment oldFrag = fragmentManager.findFragmentByTag(frameTags[pos]);
        if ((oldFrag != null) && (oldFrag.isAdded()))
        {
            try
            {
                transaction.remove(oldFrag);
            }
            catch (Exception e)
            {
            	Logger.error(LOG_TAG, "Error:", e);
            }
            // Replacing an existing right fragment with removeOtherPos set is not stacked, so back
            // skips over it.
            if ((pos == POS_RIGHT) && (addToBackStack) && (removeOtherPos))
                addToBackStack = false;
        }
        if ((pos == POS_LEFT) && (removeOtherPos))
        {
            oldFrag = fragmentManager.findFragmentByTag(frameTags[POS_RIGHT]);
            if ((oldFrag != null) && (oldFrag.isAdded()))
                transaction.remove(oldFrag);
        }
        if (pos == POS_FULL)
        {
            oldFrag = fragmentManager.findFragmentByTag(frameTags[POS_LEFT]);
            if ((oldFrag != null) && (oldFrag.isAdded()))
                transaction.remove(oldFrag);
            oldFrag = fragmentManager.findFragmentByTag(frameTags[POS_RIGHT]);
            if ((oldFrag != null) && (oldFrag.isAdded()))
                transaction.remove(oldFrag);
            // The full frame goes above the others; for left or right, the overlay frame is raised
            // instead.
            frameFull.bringToFront();
        }
        else
        {
            oldFrag = fragmentManager.findFragmentByTag(frameTags[POS_FULL]);
            if ((oldFrag != null) && (oldFrag.isAdded()))
                transaction.remove(oldFrag);
            frameOverlay.bringToFront();
        }
        transaction.add(frameIds[pos], fragment, frameTags[pos]);
        if (addToBackStack)
        {
            transaction.addToBackStack(null);
            // Records the frame shown before this one, which popBackStack restores.
            frameHistory.push(new FrameHistoryItem(this, currentFrame, removeOtherPos));
            this.backStackCounts.add(0, backButtonList.size());
        }
        currentFrame = pos;
        transaction.commit();
    }

    /**
     * Each back press tries, in order: the newest back button added since the current frame entry,
     * then the back listeners, then the fragment back stack. With nothing stacked it goes to the
     * home tab, or asks to quit when already there.
     */
    public synchronized void popBackStack()
    {
        if (backButtonList.size() > backStackCounts.get(0).intValue())
        {
            // The button is removed even when its onBack returns false, and handling then
            // continues.
            BackButtonBO backButton = backButtonList.remove(0);
            if ((backButton.onBack != null) && (backButton.onBack.onBack()))
                return;
        }
	
        if (backListeners != null)
        {
            for (OnBackListener backListener : backListeners)
            {
                if (backListener.onBack())
                    return;
            }
        }
        if ((fragmentManager != null) && (fragmentManager.getBackStackEntryCount() <= 0))
        {
            // Compared with the position of the SHOUYE button; from any other tab, back returns
            // there first.
            if (currentTab != getBtnPos(MainFunctionBtnBO.SHOUYE))
            {
                // When the current tab lives in the drawer, tab check-state refreshes are
                // suppressed while switching home; ReleaseBusyRunnable ends that when the switch has run.
                skipTabRefresh = fragmentInMore;
                switchTab(getBtnPos(MainFunctionBtnBO.SHOUYE));
            }
            else
            {
                // ExitConfirmListener and ExitCancelListener handle the answer.
                new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.quit).setMessage("是否退出？").setPositiveButton(R.string.quit_yes, new ExitConfirmListener(this))// 设置“yes”按钮
                        .setNegativeButton(R.string.quit_no, new ExitCancelListener(this)).show();
            }
        }
        else
        {
            fragmentManager.executePendingTransactions();
            // Removes the fragment in the current frame explicitly before popping the back stack
            // entry.
            Fragment frag = fragmentManager.findFragmentByTag(frameTags[currentFrame]);
            if ((frag != null) && (frag.isAdded()))
            {
                try
                {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(frag);
                    transaction.commit();
                }
                catch (Exception e)
                {
                	Logger.error(LOG_TAG, "Error:", e);
                }
            }
            fragmentManager.popBackStack();
            // Messages use the frame position as their what value; the old frame's pending message
            // is dropped, and one for the restored frame is sent after 2 s.
            uiHandler.removeMessages(currentFrame);
            try
            {
                // frameHistory and backStackCounts shrink together with the fragment back stack; a
                // pop on an empty history throws and is only logged.
                FrameHistoryItem pos = frameHistory.pop();
                this.backStackCounts.remove(0);
                uiHandler.sendEmptyMessageDelayed(pos.frame, 2000L);
                // When restoring a left frame that had cleared the right one, a right fragment
                // still present is removed, unless the current frame is the right one.
                if ((pos.frame == POS_LEFT) && (pos.removeOtherPos) && (currentFrame != POS_RIGHT))
                {
                    Fragment rightFrag = fragmentManager.findFragmentByTag(frameTags[POS_RIGHT]);
                    if ((rightFrag != null) && (rightFrag.isAdded()))
                    {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(rightFrag);
                        transaction.commit();
                    }
                }
                currentFrame = pos.frame;
            }
            catch (Exception e)
            {
            	Logger.error(LOG_TAG, "backStackPos error.", e);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Only the registered instance clears the app's reference, so a duplicate that was
        // finished in onCreate leaves it in place.
        if (PublicInspectApp.getInstance().getMainActivity() == this)
            PublicInspectApp.getInstance().setMainActivity(null);
        // Each of the three services bound in onCreate is unbound and stopped, and each receiver
        // is unregistered once.
        this.unbindService(dataServiceConnection);
        Intent dataServiceIntent = new Intent();
        dataServiceIntent.setClass(this, BasicDataService.class);
        this.stopService(dataServiceIntent);
        this.unbindService(updateServiceConnection);
        Intent updateServiceintent = new Intent();
        updateServiceintent.setClass(this, UpdateService.class);
        this.stopService(updateServiceintent);
        this.unbindService(locateServiceConnection);
        Intent locateServiceIntent = new Intent();
        locateServiceIntent.setClass(this, LocateService.class);
        this.stopService(locateServiceIntent);
        if(dataReceiver != null){
            unregisterReceiver(dataReceiver);
            dataReceiver = null;
        }
        if(packageReceiver != null){
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        super.onDestroy();
    }
    
	public void setTitleBackgroundColor()
	{

		 // themeColorArr is indexed by the saved theme, and column 0 holds a color resource id,
		 // which is stored in SysConfig and resolved with getColor.
		 int colorid =  ThemeUtils.themeColorArr[AppSetting.getThemeColor()][0];		
		 View top = this.findViewById(R.id.topbar);
		 SysConfig.themeColor = colorid; 
		 Logger.debug(LOG_TAG, "SysConfig.themeColor:"+SysConfig.themeColor+"color:"+colorid);
   		 if(top!=null)
	    		top.setBackgroundColor(this.getResources().getColor(colorid)); 
	}

    public void setMoreTitleColor()
    {
        int colorid =  ThemeUtils.themeColorArr[AppSetting.getThemeColor()][0];
        // Colors the top bar inside the drawer; onStart calls this on each start.
        View top = findViewById(R.id.fragment_more).findViewById(R.id.topbar);
        if(top!=null)
            top.setBackgroundColor(this.getResources().getColor(colorid));

    }

    /**
     * Returns the btnList index of the first visible button with this id, which is also its tab
     * id, or -1 when the button is absent or hidden or btnList is null.
     */
    public static  int getBtnPos(int btn) {
    int pos = -1;

    int index;
    for (index = 0; (btnList != null) && (index < btnList.size()); index++) {
        MainFunctionBtnBO node = btnList.get(index);
        if ((node.getID() == btn) && (node.getVisibility() == View.VISIBLE)) {
            pos = index;
            break;
        }
    }

    return pos;
  }
    
    /**
     * Returns the isBack flag of the first visible matching button, which initViews sets for
     * buttons placed in the drawer; false when no such button is found.
     */
    public static  boolean getBtnBack(int btn) {
    boolean isback = false;

    int index;
    for (index = 0; (btnList != null) && (index < btnList.size()); index++) {
        MainFunctionBtnBO node = btnList.get(index);
        if ((node.getID() == btn) && (node.getVisibility() == View.VISIBLE)) {
	            isback=	node.isBack();
            break;
        }
    }

    return isback;
  }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Pairs with onStop: the begin time is saved on each start, and the end time on each stop.
        MonitorStatUtil.saveActiveBeginTime();
        setMoreTitleColor();
    }

    @Override
    protected void onStop()
    {
        // exitApp has already saved the exit time, so the end time is skipped when isExit is set.
        if (!isExit)
            MonitorStatUtil.saveActiveEndTime(this);
        super.onStop();
    }


	public static HashMap<String,ArrayList<ContentBO>> ContentConfig;
	/**
	 * FUNCTION is the type given to the more tab in initViews.
	 */
	public static enum TYPE_FUN{
    	FRAGMENT,FUNCTION
    }
	public Runnable releaseIsBusyFragment = new ReleaseBusyRunnable(this);
    /**
     * Returning true consumes the back press and stops popBackStack.
     */
    public interface OnBackListener
    {
        public boolean onBack();
    }

    /**
     * A named back handler; the name 更多 marks the drawer button for the ordering in addBackButton.
     */
    public static class BackButtonBO
    {

        public BackButtonBO(String name, OnBackListener onBack)
        {
            this.name = name;
            this.onBack = onBack;
        }
        public String name;

        public OnBackListener onBack;
    }
}
