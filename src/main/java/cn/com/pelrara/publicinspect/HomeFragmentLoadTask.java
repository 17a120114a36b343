/*
 * Loads the survey list and the news list in the background, asking for a count of 5. It then
 * builds the head image views, captions and pinned flags that feed the fragment's advert.
 * onPreExecute shows the progress indicator, and doInBackground reads from the local DB or the
 * server depending on SysConfig.isDBdata(). onPostExecute hides the indicator and ends in one of
 * three outcomes: a failure placeholder, a no-data placeholder, or one slide per news item. The
 * fragment's headViews, viewTexts and checkedStates lists are filled slot for slot and then handed
 * to the advert together.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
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
public final class HomeFragmentLoadTask extends AsyncTask
{
    
    /**
     * This is the fragment whose lists and advert this task fills; HomeFragmentImageListener
     * reaches the advert through this field.
     */
    final HomeFragment fragment;
    
    public HomeFragmentLoadTask(HomeFragment homeFragment)
    {
        fragment = homeFragment;
    }
    
    /**
     * Runs on a worker thread, storing the survey list on the fragment and returning the news
     * Hashtable for onPostExecute. Local mode calls getLearNews(5); network mode calls
     * getNewsFromServivce with 1, 5 and "1,8".
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
        // 查询用户信息
        String tel = (new InfoPersonalDAO()).queryCurinfoPersonal().getTelPhone();
        int cityID = TypeConvert.parseInt(SysConfig.getNowcitycode(), -1);
        
        // 查询调查问卷
        HomeFragment.setSurveyList(fragment,SurveyDAO.getPublicSurveyList(tel, "",
                cityID, "", "", 0, " createTime desc", 1, 100, ""));

        // 查询新闻列表
        if (SysConfig.isDBdata())
            return HomeNewsDAO.getLearNews(5);
        else
            return (new HomeNewsDAO()).getNewsFromServivce(1, 5, "1,8");

    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object objParam)
    {
        // The result must be a Hashtable with a Boolean under "bPass" and, when that is true, an
        // ArrayList<HomeNewsBO> under "result"; a missing bPass unboxes null and throws.
        Hashtable<String, Object> result = (Hashtable<String, Object>)objParam;

        // 如果报错，则不进行刷新DB
        if ((Boolean)result.get("bPass"))
        {
            // The same list object becomes both the news list and the top news list, and its timed
            // entries are then cached; on failure the previous lists stay untouched.
            HomeFragment.setNewsList(fragment,(ArrayList<HomeNewsBO>)result.get("result"));
            HomeFragment.setTopNewsList(fragment,(ArrayList<HomeNewsBO>)result.get("result"));
            
            // 把结果中有时间的进行本地存储
            HomeNewsDAO.writeTimesCache(HomeFragment.getNewsList(fragment));
        }

        // 隐藏加载进度
        HomeFragment.getCaseProgress(fragment).setVisibility(View.GONE);
        
        // The three branches are exclusive. The failure placeholder gets id 0 and the retry
        // caption but no pinned entry, so setViewTops is not called on this path.
        if (!(Boolean)result.get("bPass"))
        {
            // 加载失败时的展示页面
            HomeFragment.getTitleView(fragment).setVisibility(View.GONE);
            ImageView imageView = new ImageView(fragment.getActivity());
            // Slide height is screen width divided by the news image scale, truncated: a
            // 1080-pixel width with a scale of 2.0 gives 540. Every slide built in this method
            // uses this same size.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    PublicInspectApp.getScreenWidth(),
                    (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
            
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            imageView.setId(0); // 第一个
            imageView.setBackgroundResource(2130837797);
            
            HomeFragment.getHeadViews(fragment).add(imageView);
            HomeFragment.getViewTexts(fragment).add("图片加载失败，请稍后重试");
            
            HomeFragment.getAdvert(fragment).setViewTexts(HomeFragment.getViewTexts(fragment));
            HomeFragment.getAdvert(fragment).setHeadViews(HomeFragment.getHeadViews(fragment));
        }
        else if ((HomeFragment.getNewsList(fragment) == null || HomeFragment.getNewsList(fragment).size() <= 0) && (HomeFragment.getSurveyList(fragment) == null || HomeFragment.getSurveyList(fragment).size() <= 0) )
        {
            // 加载队列中没有新闻数据展示页面
            HomeFragment.getTitleView(fragment).setVisibility(View.GONE);
            // Reached only when bPass is true and both the news and survey lists are null or
            // empty; a survey list alone is enough to move on to the fill branch.
            ImageView imageView = new ImageView(fragment.getActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    PublicInspectApp.getScreenWidth(),
                    (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
            
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            imageView.setId(0); // 第一个
            imageView.setBackgroundResource(2130837938);
            
            HomeFragment.getHeadViews(fragment).add(imageView);
            HomeFragment.getViewTexts(fragment).add("当前还没有数据");
            
            HomeFragment.getAdvert(fragment).setViewTexts(HomeFragment.getViewTexts(fragment));
            HomeFragment.getAdvert(fragment).setHeadViews(HomeFragment.getHeadViews(fragment));
            
        }
        else if (HomeFragment.getNewsTask(fragment) != null && !HomeFragment.getNewsTask(fragment).isCancelled())
        {
            // 数据填充
            HomeFragment.getTitleView(fragment).setVisibility(View.GONE);

            // Filling runs only while the fragment's stored news task exists and is not cancelled;
            // otherwise the advert receives nothing, though the indicator is already hidden. Local
            // mode appends slides in order, with a survey slide first when any survey exists.
            if (SysConfig.isDBdata())// 本地数据
            {
                if (HomeFragment.getSurveyList(fragment) != null && HomeFragment.getSurveyList(fragment).size() > 0)
                {
                    // 第一个图片
                    ImageView caseImageView = new ImageView(fragment.getActivity());
                    caseImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    caseImageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    // The survey slide has id -1, a single-space caption and pinned false, so the
                    // three lists keep equal lengths and matching slots.
                    caseImageView.setId(-1);
                    caseImageView.setBackgroundResource(2130837945);
                    
                    HomeFragment.getHeadViews(fragment).add(caseImageView);
                    HomeFragment.getViewTexts(fragment).add(" ");
                    HomeFragment.getCheckedStates(fragment).add(Boolean.valueOf(false));
                }
                
                for (int index = 0; index < HomeFragment.getNewsList(fragment).size(); index++)
                {
                    String fullImagePath = "";
                    ImageView imageView = null;

                    // 完整路径
                    fullImagePath = Directory.CACHE_VIEWSIMAGE.toString()
                            + HomeFragment.getNewsList(fragment).get(index).getImagePath();
                    
                    // The local image is the cached file under CACHE_VIEWSIMAGE plus the item's
                    // image path. When that file exists it is decoded at slide size; otherwise a
                    // background resource is shown and no bitmap is set.
                    File imageFile = new File(fullImagePath);
                    
                    imageView = new ImageView(fragment.getActivity());
                    
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int) (PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    
                    imageView.setId(HomeFragment.getNewsList(fragment).get(index).getViewsId());

                    if (imageFile.exists())
                        imageView.setImageBitmap(ImageLoader.getInstance()
                                .getLoacalBitmap(fullImagePath, PublicInspectApp.getScreenWidth(),
                                        (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    else
                        imageView.setBackgroundResource(2130837938);

                    HomeFragment.getHeadViews(fragment).add(imageView);
                    HomeFragment.getViewTexts(fragment).add(HomeFragment.getNewsList(fragment).get(index).getTitle());
                    
                    // 置顶
                    boolean isTop = false;
                    // A nonzero getNewsDing marks a pinned item; its flag sits in checkedStates at
                    // the same slot as its view and caption.
                    if (HomeFragment.getNewsList(fragment).get(index).getNewsDing() != 0)
                    {
                        isTop = true;
                    }
                    HomeFragment.getCheckedStates(fragment).add(Boolean.valueOf(isTop));
                }
            }
            else// 网络数据
            {
                // Network mode adds no survey slide, so each news index is also its slot in all
                // three lists.
                if(HomeFragment.getSurveyList(fragment)!=null)
                  {
                    HomeFragment.getSurveyList(fragment).size();
                  }
                // add(index, …) throws IndexOutOfBoundsException on a list shorter than index.
                // Each pass adds exactly one entry to every list, so from index 0 upward the slot
                // is always in range.
                for (int index = 0; index < HomeFragment.getNewsList(fragment).size(); index++)
                {
                    String fullImagePath = "";
                    String imagePathChuang = "";
                    int tempID;
                    ImageView imageView = null;

                    // Items with a null or empty image path get the fallback background, are saved
                    // through HomeNewsDAO.saveNews and skip the image loader; items with a path
                    // are not saved here.
                    if (HomeFragment.getNewsList(fragment).get(index).getImagePath() == null
                            || "".equals(HomeFragment.getNewsList(fragment).get(index).getImagePath()))
                    {

                        // 展示默认图片
                        tempID = HomeFragment.getNewsList(fragment).get(index).getViewsId();
                        imageView = new ImageView(fragment.getActivity());
                        imageView.setId(tempID);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                PublicInspectApp.getScreenWidth(),
                                (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setBackgroundResource(2130837938);
                        HomeFragment.getHeadViews(fragment).add(index, imageView);

                        HomeFragment.getViewTexts(fragment).add(index,HomeFragment.getNewsList(fragment).get(index).getTitle());
                        
                        //置顶
                        boolean isTop = false;
                        if (HomeFragment.getNewsList(fragment).get(index).getNewsDing() != 0)
                            isTop = true;
                        HomeFragment.getCheckedStates(fragment).add(index, isTop);

                        // NewsBO保存
                        HomeNewsDAO.saveNews(HomeFragment.getNewsList(fragment).get(index));

                        continue;
                    }

                    fullImagePath = Directory.CACHE_VIEWSIMAGE.toString() + HomeFragment.getNewsList(fragment).get(index).getImagePath();

                    // ImageLoader.load receives the path from getNewsImageChuang and the local
                    // cache path built above, along with two resource ids.
                    imagePathChuang = HomeNewsDAO.getNewsImageChuang(HomeFragment.getNewsList(fragment).get(index).getImagePath());

                    tempID = HomeFragment.getNewsList(fragment).get(index).getViewsId();
                    imageView = new ImageView(fragment.getActivity());
                    imageView.setId(tempID);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            PublicInspectApp.getScreenWidth(),
                            (int)(PublicInspectApp.getScreenWidth()/PublicInspectApp.getNewsImageScale())));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    // 获取图片，然后赋给image
                    imageView.setTag(new HomeFragmentImageListener(this, index, index, imageView));
                    // The tagged listener gets index as both slot and news index, which holds only
                    // because this branch puts no survey slide ahead of the news.
                    ImageLoader.getInstance().load(imageView, 2130837798, imagePathChuang,
                            fullImagePath, 2130837797);
                    
                    HomeFragment.getHeadViews(fragment).add(index, imageView);
                    HomeFragment.getViewTexts(fragment).add(index, HomeFragment.getNewsList(fragment).get(index).getTitle());

                    // 置顶
                    boolean isTop = false;
                    if (HomeFragment.getNewsList(fragment).get(index).getNewsDing() != 0)
                        isTop = true;
                    HomeFragment.getCheckedStates(fragment).add(index, Boolean.valueOf(isTop));
                }
            }

            // The lists reach the advert only after the loop, so it receives every slide at once
            // with texts, pinned flags and views sharing slots.
            HomeFragment.getAdvert(fragment).setViewTexts(HomeFragment.getViewTexts(fragment));
            HomeFragment.getAdvert(fragment).setViewTops(HomeFragment.getCheckedStates((fragment)));
            HomeFragment.getAdvert(fragment).setHeadViews(HomeFragment.getHeadViews(fragment));
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // Runs on the UI thread before doInBackground; every onPostExecute branch hides the
        // indicator again.
        HomeFragment.getCaseProgress(fragment).setVisibility(View.VISIBLE);
    }
}
