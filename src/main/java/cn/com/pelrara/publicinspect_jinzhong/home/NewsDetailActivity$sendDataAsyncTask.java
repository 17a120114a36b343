/*
 * Sends one news action (a read or a like) to the service in the background, then updates the news
 * detail screen with the reply. doInBackground hands viewsId, actionType and telPhone to
 * HomeNewsDAO.setNewsInfoByService, and onPostExecute branches on actionType on the UI thread. The
 * task reads and writes the activity's package-visible fields (scanTask, goodTask, news,
 * readCountView, goodButton, isGood). A result is applied only while the matching scanTask or
 * goodTask field holds a task that is not cancelled, so the activity must store the task in that
 * field before executing it.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

class sendDataAsyncTask extends AsyncTask<Object, Object, Object> {
    /**
     * The one-argument constructor keeps these defaults of 0, 1 and the empty string.
     */
    private int viewsId = 0;
    private int actionType = 1;
    private String telPhone = "";
    final NewsDetailActivity activity;

    public sendDataAsyncTask(NewsDetailActivity newsdetailactivity) {
        activity = newsdetailactivity;
    }

    public sendDataAsyncTask(NewsDetailActivity newsdetailactivity, int viewsId, int actionType, String telPhone) {
        activity = newsdetailactivity;
        this.viewsId = viewsId;
        this.actionType = actionType;
        this.telPhone = telPhone;
    }

    /**
     * Runs off the UI thread; the service reply is passed unchanged to onPostExecute.
     */
    protected Object doInBackground(Object objs[]) {
        return HomeNewsDAO.setNewsInfoByService(viewsId, actionType, telPhone);
    }

    protected void onPostExecute(Object obj) {
        // The replies "already" and "empty" count as not applied; any other non-null reply counts
        // as success.
        if (actionType == ActionType.SCAN_NEWS) {
            if (obj != null && !obj.toString().equals("already") && !obj.toString().equals("empty") && activity.scanTask != null
                    && !activity.scanTask.isCancelled()) {
                Logger.info(NewsDetailActivity.logTag3, "新闻" + viewsId + "阅读已处理" + obj.toString());
                if (activity.readCountView != null && activity.news != null && actionType == ActionType.SCAN_NEWS) {
                    // Counts up from the readCount carried in news. With 41 it shows 浏览次数：42次 and
                    // stores 42 through updateTimes with the flag 1; the like branch passes 0.
                    activity.readCountView.setText("浏览次数：" + (activity.news.getReadCount() + 1) + "次");
                    HomeNewsDAO.updateTimes(activity.news.getViewsId(), 1, activity.news.getReadCount() + 1);
                }
            } else if (activity.scanTask != null && !activity.scanTask.isCancelled()) {
                Logger.error(NewsDetailActivity.logTag3, "新闻" + viewsId + "阅读处理失败");
            }
        }
        if (actionType == ActionType.GIVE_GOOD) {
            if (obj != null && !obj.toString().equals("already") && !obj.toString().equals("empty") && activity.goodTask != null
                    && !activity.goodTask.isCancelled()) {
                Logger.info(NewsDetailActivity.logTag3, "新闻" + viewsId + "赞已处理" + obj.toString());
                if (activity.readCountView != null && activity.news != null && actionType == ActionType.GIVE_GOOD && activity.goodButton != null) {
                    int newsId = activity.news.getViewsId();
                    Toast.makeText(activity, "赞+1", Toast.LENGTH_SHORT).show();
                    // In DB mode the stored like count is the base; otherwise the count carried in
                    // news is. A stored count of 5 shows 赞(6) and writes "6" to the goodCount
                    // column.
                    if (SysConfig.isDBdata()) {
                        int goodCount = HomeNewsDAO.getNewsGoodCount(newsId);
                        String s = String.format("赞(%d)", goodCount + 1);
                        activity.goodButton.setText(s);
                        HomeNewsDAO.updateNews(newsId, "goodCount", "" + (goodCount + 1));
                    } else {
                        String s = String.format("赞(%d)", activity.news.getGoodCount() + 1);
                        HomeNewsDAO.updateTimes(newsId, 0, activity.news.getGoodCount() + 1);
                        activity.goodButton.setText(s);
                    }
                    activity.isGood = true;
                }
            } else if (obj != null && obj.toString().equals("already") && activity.goodTask != null && !activity.goodTask.isCancelled()) {
                Toast.makeText(activity, "您已经赞过这条新闻了", Toast.LENGTH_SHORT).show();
                activity.isGood = true;
            } else if (obj != null && obj.toString().equals("empty") && activity.goodTask != null && !activity.goodTask.isCancelled()) {
                Toast.makeText(activity, "亲,去个人中心填写完手机号才能赞哦", Toast.LENGTH_SHORT).show();
            } else if (activity.goodTask != null && !activity.goodTask.isCancelled()) {
                Logger.error(NewsDetailActivity.logTag3, "新闻" + viewsId + "赞处理失败");
                activity.isGood = true;
            }
        }
    }
}
