/*
 * Dispatches VoteActivity messages by arg1. Code 1 builds and shows the vote list, and 2 submits
 * the vote. Code 3 handles a successful report, and 4 shows an error chosen by arg2. Codes 5 and 6
 * show a toast and open the result page. RegisterClickListener posts code 2 to
 * VoteActivity.getHandler(), and SurveyReportTask posts codes 3 and 4 there. Messages are
 * processed on the Looper of the thread that created this handler.
 */
package cn.com.pelrara.publicinspect;

import android.view.View;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.survey.MySurVeyDetailActivity;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

public final class VoteMessageHandler extends Handler
{

    public VoteMessageHandler(VoteActivity voteactivity)
    {
        activity = voteactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.arg1)
        {
        case 1:
            VoteActivity.initVoteList(activity);
            VoteActivity.getVoteLayout(activity).setVisibility(View.VISIBLE);
            VoteActivity.refreshVoteView(activity);
            break;

        case 2:
            VoteActivity.submitVote(activity);
            break;

        case 3:
            VoteActivity.showToast(activity, "\u6295\u7968\u6210\u529F,\u611F\u8C22\u60A8\u7684\u53C2\u4E0E\u548C\u652F\u6301");
            // Both null and isShowing are checked, so a progress dialog that was never created or
            // is already closed is left alone.
            if(VoteActivity.getProgressDialog(activity) != null && VoteActivity.getProgressDialog(activity).isShowing())
                VoteActivity.getProgressDialog(activity).dismiss();
            // After enterIntoResPage, the detail activity is opened with the activity's survey BO
            // under "surveyBO", and the vote screen finishes.
            activity.enterIntoResPage();
            Intent intent = new Intent();
            intent.setClass(activity, MySurVeyDetailActivity.class);
            intent.putExtra("surveyBO", VoteActivity.getSurveyBO(activity));
            activity.startActivity(intent);
            activity.finish();
            break;

        case 4:
            if(VoteActivity.getProgressDialog(activity) != null && VoteActivity.getProgressDialog(activity).isShowing())
                VoteActivity.getProgressDialog(activity).dismiss();
            // When posted by SurveyReportTask, arg2 holds the nonzero code from
            // SurveyDAO.reportSurveyData. A code with no case here, such as -6, only dismisses the
            // progress dialog.
            switch(message.arg2)
            {
            case -999:
                VoteActivity.showToast(activity, "\u7F51\u7EDC\u8FDE\u63A5\u9519\u8BEF\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8FDE\u63A5\u662F\u5426\u6B63\u5E38");
                break;

            // Codes -400, -5 and -4 share one toast, as do -2 and -1 below.
            case -400:
            case -5:
            case -4:
                VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u6570\u636E\u975E\u6CD5\uFF0C\u8BF7\u9000\u51FA\u540E\u518D\u8BD5");
                break;

            case -10:
                VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u624B\u673A\u53F7\u7801\u4E0D\u80FD\u4E3A\u7A7A");
                break;

            case -3:
                VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u60A8\u5DF2\u7ECF\u53C2\u4E0E\u8FC7\u6B64\u9879\u8C03\u67E5");
                break;

            case -2:
            case -1:
                VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u6CA1\u6709\u5BF9\u5E94\u8C03\u67E5\u6216\u8005\u8C03\u67E5\u5DF2\u7ED3\u675F");
                break;

            default:
                break;
            }
            break;

        case 5:
            VoteActivity.showToast(activity, "\u60A8\u5DF2\u7ECF\u53C2\u4E0E\u8FC7\u6B64\u9879\u8C03\u67E5\uFF0C\u53EF\u4EE5\u67E5\u770B\u7ED3\u679C");
            activity.enterIntoResPage();
            break;

        case 6:
            VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u672A\u77E5\u5F02\u5E38\uFF0C\u53EA\u53EF\u4EE5\u67E5\u770B\u7ED3\u679C");
            activity.enterIntoResPage();
            break;

        default:
            break;
        }
        // super.handleMessage is called after every case, and an unknown arg1 reaches only this
        // call.
        super.handleMessage(message);
    }

    final VoteActivity activity;
}
