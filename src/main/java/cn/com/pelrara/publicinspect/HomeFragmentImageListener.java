/*
 * Completion callback for one head image started by HomeFragmentLoadTask. onFinish copies the news
 * title, the pinned flag and the finished ImageView into the fragment's advert at slot position.
 * newsPosition indexes the fragment's news list, and HomeFragmentLoadTask passes the same value
 * for both.
 */
package cn.com.pelrara.publicinspect;

import android.widget.ImageView;

import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.util.cache.ImageLoader.OnFinishListener;

/**
 * 滚动图片响应事件
 */
final class HomeFragmentImageListener implements OnFinishListener
{
    final int position, newsPosition;
    final ImageView imageView;
    final HomeFragmentLoadTask owner;
    
    HomeFragmentImageListener(HomeFragmentLoadTask homeFragmentLoadTask, int position, int newsPosition,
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
        HomeFragment.getAdvert(owner.fragment).setViewText(position,HomeFragment.getNewsList(owner.fragment).get(newsPosition).getTitle());
        
        //置顶
        boolean isTop = false;
        // Any nonzero getNewsDing value marks the item as pinned.
        if (HomeFragment.getNewsList(owner.fragment).get(newsPosition).getNewsDing() != 0)
            isTop = true;
        HomeFragment.getAdvert(owner.fragment).setViewTop(position,isTop);
        HomeFragment.getAdvert(owner.fragment).setHeadView(position, imageView);
    }
    
}
