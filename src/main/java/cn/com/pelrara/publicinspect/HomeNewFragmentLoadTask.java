/*
 * Loads the survey list and the news list, with a count of 5, in the background for a
 * HomeNewFragment. It then builds the slides, captions and pinned flags that the fragment's list
 * adapter shows. The flow matches HomeFragmentLoadTask: onPreExecute shows the progress bar, and
 * doInBackground picks the local DB or the server by SysConfig.isDBdata(). onPostExecute ends in a
 * failure placeholder, a no-data placeholder or a filled list. Unlike that task, only the news
 * list is set, and network mode also puts a survey slide first and shifts every news slot by one.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewFragment;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsBO;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewsDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * news列表加载Task
 */
public final class HomeNewFragmentLoadTask extends AsyncTask
{
    
    /**
     * This is the fragment whose lists and list adapter this task fills;
     * HomeNewFragmentImageListener reaches the adapter through this field.
     */
    final HomeNewFragment fragment;
    
    public HomeNewFragmentLoadTask(HomeNewFragment homeFragment)
    {
        fragment = homeFragment;
    }
    
    /**
     * As a worker-thread step, it puts the survey query result straight onto the fragment and
     * returns the news Hashtable for onPostExecute. The network request passes only 1 and 5.
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
        // 查询用户信息
        String tel = (new InfoPersonalDAO()).queryCurinfoPersonal().getTelPhone();
        int cityID = TypeConvert.parseInt(SysConfig.getNowcitycode(), -1);
        // 查询调查问卷
        HomeNewFragment.setSurveyList(fragment, SurveyDAO.getPublicSurveyList(tel, "", cityID, "", "", 0, " createTime desc", 1, 100, ""));
        // 查询新闻列表
        if (SysConfig.isDBdata())
            return HomeNewsDAO.getLearNews(5);
        else 
            return (new HomeNewsDAO()).getNewsFromServivce(1, 5);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object objParam)
    {
        // Needs a Hashtable with a Boolean under "bPass" and, when true, an ArrayList<HomeNewsBO>
        // under "result"; a missing bPass unboxes null and throws.
        Hashtable<String, Object> result = (Hashtable<String, Object>)objParam;
        
        // 如果报错，则不进行刷新DB
        if ((Boolean)result.get("bPass"))
        {
            // Only the news list is replaced here; on failure the previous list stays and nothing
            // is written to the times cache.
            HomeNewFragment.setNewsList(fragment, (ArrayList<HomeNewsBO>)result.get("result"));
            
            // 把结果中有时间的进行本地存储
            HomeNewsDAO.writeTimesCache(HomeNewFragment.getNewsList(fragment));
        }
        
        // 隐藏加载进度
        HomeNewFragment.getProgressBar(fragment).setVisibility(View.GONE);
        
        // The failure placeholder gets id 0, the retry caption and no pinned flag, so only texts
        // and views reach the adapter.
        if (!(Boolean)result.get("bPass"))
        {
            // 加载失败时的展示页面
            HomeNewFragment.getTitleView(fragment).setVisibility(View.GONE);
            ImageView imageView = new ImageView(fragment.getActivity());
            // Height is the screen width over the news image scale, truncated: width 720 and scale
            // 1.5 give 480. Every slide in this method shares this size.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    PublicInspectApp.getScreenWidth(),
                    (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
            
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            imageView.setId(0); // 第一个
            imageView.setBackgroundResource(2130837797);
            
            HomeNewFragment.getHeadViews(fragment).add(imageView);
            HomeNewFragment.getViewTexts(fragment).add("图片加载失败，请稍后重试");
            
            HomeNewFragment.getListAdapter(fragment).setViewTexts(HomeNewFragment.getViewTexts(fragment));
            HomeNewFragment.getListAdapter(fragment).setHeadViews(HomeNewFragment.getHeadViews(fragment));
        }
        else if ((HomeNewFragment.getNewsList(fragment) == null || HomeNewFragment.getNewsList(fragment).size() <= 0) && (HomeNewFragment.getSurveyList(fragment) == null || HomeNewFragment.getSurveyList(fragment).size() <= 0) )
        {
            // 加载队列中没有新闻数据展示页面
            HomeNewFragment.getTitleView(fragment).setVisibility(View.GONE);
            // Reached when bPass is true and the news and survey lists are both null or empty; the
            // single slide carries the no-data caption.
            ImageView imageView = new ImageView(fragment.getActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    PublicInspectApp.getScreenWidth(),
                    (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
            
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            imageView.setId(0); // 第一个
            imageView.setBackgroundResource(2130837938);
            
            HomeNewFragment.getHeadViews(fragment).add(imageView);
            HomeNewFragment.getViewTexts(fragment).add("当前还没有数据");
            
            HomeNewFragment.getListAdapter(fragment).setViewTexts(HomeNewFragment.getViewTexts(fragment));
            HomeNewFragment.getListAdapter(fragment).setHeadViews(HomeNewFragment.getHeadViews(fragment));
        }
        else if (HomeNewFragment.getNewsTask(fragment) != null && !HomeNewFragment.getNewsTask(fragment).isCancelled())
        {
            // 数据填充
            HomeNewFragment.getTitleView(fragment).setVisibility(View.GONE);
            
            // Filling needs the fragment's stored news task to exist and not be cancelled;
            // otherwise the adapter gets nothing while the progress bar stays hidden. Local mode
            // appends in order, so no slot arithmetic is needed.
            if (SysConfig.isDBdata())// 本地数据
            {
                if(HomeNewFragment.getSurveyList(fragment)!=null&&HomeNewFragment.getSurveyList(fragment).size()>0)
                {

                    //存在问卷，增加问卷图片
                    ImageView caseImageView = new ImageView(fragment.getActivity());
                    caseImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    caseImageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    // The survey slide takes id -1, a single-space caption and pinned false, which
                    // keeps the three lists aligned slot for slot.
                    caseImageView.setId(-1);
                    caseImageView.setBackgroundResource(2130837945);
                    
                    HomeNewFragment.getHeadViews(fragment).add(caseImageView);
                    HomeNewFragment.getViewTexts(fragment).add(" ");
                    HomeNewFragment.getCheckedStates(fragment).add(Boolean.valueOf(false));
                    
                }
                for (int index = 0; index < HomeNewFragment.getNewsList(fragment).size(); index++)
                {
                    String fullImagePath = "";
                    ImageView imageView = null;
                    
                    // 完整路径
                    fullImagePath = Directory.CACHE_VIEWSIMAGE.toString()
                            + HomeNewFragment.getNewsList(fragment).get(index).getImagePath();
                    
                    // The cached image is CACHE_VIEWSIMAGE plus the item's image path; if it
                    // exists it is decoded at slide size, otherwise a background resource is used.
                    File imageFile = new File(fullImagePath);
                    
                    imageView = new ImageView(fragment.getActivity());
                    
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                       
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    
                    imageView.setId(HomeNewFragment.getNewsList(fragment).get(index).getViewsId());

                    if (imageFile.exists())
                        imageView.setImageBitmap(ImageLoader.getInstance()
                                .getLoacalBitmap(fullImagePath, PublicInspectApp.getScreenWidth(),
                                        (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    else
                        imageView.setBackgroundResource(2130837938);

                    HomeNewFragment.getHeadViews(fragment).add(imageView);
                    HomeNewFragment.getViewTexts(fragment).add(HomeNewFragment.getNewsList(fragment).get(index).getTitle());
                    
                    // 置顶
                    boolean isTop = false;
                    // A nonzero getNewsDing means pinned.
                    if (HomeNewFragment.getNewsList(fragment).get(index).getNewsDing() != 0)
                        isTop = true;
                    HomeNewFragment.getCheckedStates(fragment).add(Boolean.valueOf(isTop));
                }
            }
            else// 网络数据
            {
                // Network mode puts the survey slide in first, at slot 0, before the loop inserts
                // news items by position.
                if(HomeNewFragment.getSurveyList(fragment)!=null&&HomeNewFragment.getSurveyList(fragment).size()>0)
                {

                    //存在问卷，增加问卷图片
                    ImageView caseImageView = new ImageView(fragment.getActivity());
                    caseImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    caseImageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    caseImageView.setId(-1);
                    caseImageView.setBackgroundResource(2130837945);
                    
                    HomeNewFragment.getHeadViews(fragment).add(caseImageView);
                    HomeNewFragment.getViewTexts(fragment).add(" ");
                    
                    HomeNewFragment.getCheckedStates(fragment).add(Boolean.valueOf(false));
                    
                }

                for (int index = 0; index < HomeNewFragment.getNewsList(fragment).size(); index++)
                {
                    // i indexes the news list and position the slide slots; with a survey slide,
                    // news index 0 goes to slot 1 and index 4 to slot 5.
                    int i=index;//图片获取位置
                    int position=index;//显示位置
                    if(HomeNewFragment.getSurveyList(fragment)!=null&&HomeNewFragment.getSurveyList(fragment).size()>0)          
                      {
                        //存在调查问卷，位置后移一位
                        position = index+1;
                      }
                    String fullImagePath = "";
                    String imagePathChuang = "";
                    int tempID;
                    ImageView imageView = null;
                    
                    // Items without an image path get the fallback background, are saved through
                    // HomeNewsDAO.saveNews and skip the loader; items with a path are not saved
                    // here.
                    if (HomeNewFragment.getNewsList(fragment).get(i).getImagePath() == null
                            || "".equals(HomeNewFragment.getNewsList(fragment).get(i).getImagePath()))
                    {
                        
                        // 展示默认图片
                        tempID = HomeNewFragment.getNewsList(fragment).get(i).getViewsId();
                        imageView = new ImageView(fragment.getActivity());
                        imageView.setId(tempID);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                PublicInspectApp.getScreenWidth(),
                                (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setBackgroundResource(2130837938);
                        // add(position, …) stays in range because each pass adds one entry to
                        // every list: with the survey slide, pass i finds i+1 entries and inserts
                        // at i+1, the end.
                        HomeNewFragment.getHeadViews(fragment).add(position, imageView);
                        
                        HomeNewFragment.getViewTexts(fragment).add(position, HomeNewFragment.getNewsList(fragment).get(i).getTitle());
                        
                        // 置顶
                        boolean isTop = false;
                        if (HomeNewFragment.getNewsList(fragment).get(i).getNewsDing() != 0)
                            isTop = true;
                        HomeNewFragment.getCheckedStates(fragment).add(position, isTop);
                        
                        // NewsBO保存
                        HomeNewsDAO.saveNews(HomeNewFragment.getNewsList(fragment).get(i));
                        
                        continue;
                    }
                    
                    fullImagePath = Directory.CACHE_VIEWSIMAGE.toString() + HomeNewFragment.getNewsList(fragment).get(i).getImagePath();
                    
                    // ImageLoader.load receives the path from getNewsImageChuang and the local
                    // cache path, plus two resource ids.
                    imagePathChuang = HomeNewsDAO.getNewsImageChuang(HomeNewFragment.getNewsList(fragment).get(i).getImagePath());
                    
                    tempID = HomeNewFragment.getNewsList(fragment).get(i).getViewsId();
                    imageView = new ImageView(fragment.getActivity());
                    imageView.setId(tempID);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    
                    // 获取图片，然后赋给image
                    imageView.setTag(new HomeNewFragmentImageListener(this, position, i, imageView));
                    // The tagged listener carries position for the adapter slot and i for the news
                    // list, so a finished image for news index 2 lands at slot 3 when a survey
                    // slide leads.
                    ImageLoader.getInstance().load(imageView, 2130837798, imagePathChuang,
                            fullImagePath, 2130837797);
                    
                    HomeNewFragment.getHeadViews(fragment).add(position, imageView);
                    HomeNewFragment.getViewTexts(fragment).add(position, HomeNewFragment.getNewsList(fragment).get(i).getTitle());
                    
                    // 置顶
                    boolean isTop = false;
                    if (HomeNewFragment.getNewsList(fragment).get(i).getNewsDing() != 0)
                        isTop = true;
                    HomeNewFragment.getCheckedStates(fragment).add(position, Boolean.valueOf(isTop));
                }
            }
            
            // The adapter gets texts, pinned flags and views together after the loop, so all three
            // line up by slot.
            HomeNewFragment.getListAdapter(fragment).setViewTexts(HomeNewFragment.getViewTexts(fragment));
            HomeNewFragment.getListAdapter(fragment).setViewTops(HomeNewFragment.getCheckedStates((fragment)));
            HomeNewFragment.getListAdapter(fragment).setHeadViews(HomeNewFragment.getHeadViews(fragment));
        }
    }
    
    @Override
    protected final void onPreExecute()
    {
        // Runs on the UI thread before doInBackground; every onPostExecute branch hides the bar
        // again.
        HomeNewFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
    }
}
