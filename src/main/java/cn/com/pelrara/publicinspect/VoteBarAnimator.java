/*
 * Animates the vote result bars. On each step it sleeps 100 ms, then sets every bar still below
 * its target to the step width i, and i grows by one up to the maximum bar width. As a result,
 * run() blocks for roughly the maximum width times 100 ms.
 */
package cn.com.pelrara.publicinspect;

import android.widget.LinearLayout;

import cn.com.pelrara.publicinspect_jinzhong.vote.SingleVoteWidget;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteBO;

public final class VoteBarAnimator
    implements Runnable
{

    public VoteBarAnimator(cn.com.pelrara.publicinspect_jinzhong.vote.SingleVoteWidget.VoteListAdapter votelistadapter)
    {
        adapter = votelistadapter;
    }

    public final void run()
    {
        int i = 0;
        do
        {
            if(i < SingleVoteWidget.getBarMaxWidth(adapter.widget))
            {
                try
                {
                    Thread.sleep(100L);
                }
                catch(InterruptedException interruptedexception)
                {
                    // An interrupt is only logged; the loop carries on, and the animation still
                    // runs to the end.
                    interruptedexception.printStackTrace();
                }
                for(int j = 0; j < SingleVoteWidget.VoteListAdapter.getVoteList(adapter).size(); j++)
                {
                    // Vote entries beyond the number of bar layouts are skipped, so the two lists
                    // may differ in length.
                    if(j >= SingleVoteWidget.getBarLayouts(adapter.widget).size())
                        continue;
                    LinearLayout linearlayout = SingleVoteWidget.getBarLayouts(adapter.widget).get(j);
                    int k = i;
                    double d = (double)SingleVoteWidget.VoteListAdapter.getVoteList(adapter).get(j).getCount() * 1.0D;
                    // Example: with a maximum width of 200, 30 votes for this option and 120 in
                    // total, the target is (int)(200 × 0.25) = 50. The bar is resized for i = 0 to
                    // 50 and then left at 50.
                    double d1 = adapter.getVoteCount();
                    // grow each bar until it reaches its share of the full width
                    if(k <= (int)((double)SingleVoteWidget.getBarMaxWidth(adapter.widget) * (d / d1)))
                    {
                        linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(i, -1));
                        SingleVoteWidget.getVoteAdapter(adapter.widget).notifyDataSetChanged();
                    }
                }

                i++;
            } else
            {
                return;
            }
        } while(true);
    }

    final cn.com.pelrara.publicinspect_jinzhong.vote.SingleVoteWidget.VoteListAdapter adapter;
}
