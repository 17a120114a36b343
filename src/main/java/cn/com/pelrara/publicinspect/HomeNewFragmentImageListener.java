/*
 * Completion callback for one head image started by HomeNewFragmentLoadTask. onFinish writes the
 * news title, pinned flag and finished ImageView into the fragment's list adapter at slot
 * position. The two indexes differ when a survey slide leads the list: news index 2 then sits at
 * slot 3.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeNewFragment;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader.OnFinishListener;

/**
 * 滚动图片响应事件
 */
final class HomeNewFragmentImageListener implements OnFinishListener
{
    final int position, newsPosition;
    final ImageView imageView;
    final HomeNewFragmentLoadTask owner;
    
    HomeNewFragmentImageListener(HomeNewFragmentLoadTask homeFragmentLoadTask, int position, int newsPosition,
            ImageView imageView)
    {
        owner = homeFragmentLoadTask;
        
        this.position = position;
        this.newsPosition = newsPosition;
        this.imageView = imageView;
    }
    
    @Override
    public final void onFinish()
    {
        // 最后更新
        HomeNewFragment.getListAdapter(owner.fragment).setViewText(position,HomeNewFragment.getNewsList(owner.fragment).get(newsPosition).getTitle());
        
        //置顶
        boolean isTop = false;
        // A nonzero getNewsDing value counts as pinned.
        if (HomeNewFragment.getNewsList(owner.fragment).get(newsPosition).getNewsDing() != 0)
            isTop = true;
        HomeNewFragment.getListAdapter(owner.fragment).setViewTop(position,isTop);
        HomeNewFragment.getListAdapter(owner.fragment).setHeadView(position, imageView);
    }
    
}
