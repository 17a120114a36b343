package cn.com.pelrara.publicinspect;

import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.library.shortcutbadger.ShortcutBadger;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;
import cn.com.pelrara.publicinspect_jinzhong.service.BackRunService;
import cn.com.pelrara.publicinspect_jinzhong.util.BadgeUtil;

public final class BackRunBadgeHandler extends Handler
{
    final BackRunService service;

    public BackRunBadgeHandler(BackRunService service)
    {
        this.service = service;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 2:
                if (service.lastBadgeCount != (service.totalNewsNum - HomeFragment.NEWS_READ_NUM_1 - HomeFragment.NEWS_READ_NUM_6) - HomeFragment.NEWS_READ_NUM_100)
                {
                	service.badgeChanged = true;
                	service.lastBadgeCount = (service.totalNewsNum - HomeFragment.NEWS_READ_NUM_1 - HomeFragment.NEWS_READ_NUM_6) - HomeFragment.NEWS_READ_NUM_100;
                }
                if (service.lastBadgeCount == (service.totalNewsNum - HomeFragment.NEWS_READ_NUM_1 - HomeFragment.NEWS_READ_NUM_6) - HomeFragment.NEWS_READ_NUM_100)
                {
                	service.badgeChanged = false;
                }

                boolean error = ShortcutBadger.applyCount(service, (service.totalNewsNum - HomeFragment.NEWS_READ_NUM_1 - HomeFragment.NEWS_READ_NUM_6) - HomeFragment.NEWS_READ_NUM_100);
                String newsNumSize = service.totalNewsNum + "";
                if (!error)
                {
            		try 
            		{
                        BadgeUtil.setBadgeCount(service.context, service, (service.totalNewsNum - HomeFragment.NEWS_READ_NUM_1 - HomeFragment.NEWS_READ_NUM_6) - HomeFragment.NEWS_READ_NUM_100);
					} 
            		catch (Exception e)
					{
            			e.printStackTrace();
					}
                }
                break;

            default:
                break;
        }
    }
}
