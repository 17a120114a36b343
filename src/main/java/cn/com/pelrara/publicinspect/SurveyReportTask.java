/*
 * Submits a survey answer. It builds a report id and sends the user id, survey id, name, phone and
 * the activity's answer through SurveyDAO. The outcome goes to VoteActivity's handler as arg1 = 3
 * on success, or as arg1 = 4 with the returned code in arg2.
 */
package cn.com.pelrara.publicinspect;

import android.os.Message;

import cn.com.pelrara.publicinspect_jinzhong.survey.SurveyDAO;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class SurveyReportTask
    implements Runnable
{

    public SurveyReportTask(VoteActivity voteactivity, String s, String s1)
    {
        activity = voteactivity;
        name = s;
        phone = s1;
    }

    public final void run()
    {
        String s = VoteActivity.getUserId(activity);
        // report id: user id + timestamp + four random digits
        String s1 = (new StringBuilder(String.valueOf(s))).append((new SimpleDateFormat("yyMMddHHmmss")).format(new Date())).append(String.format("%04d", new Object[] {
            Integer.valueOf((new Random()).nextInt(10000))
        })).toString();
        // The report id passed last is the user id, then 12 timestamp digits, then 4 zero-padded
        // random digits. A random value of 42 is written "0042", so a user id "u7" gives an
        // 18-character id.
        int i = SurveyDAO.reportSurveyData(s, activity.SURVEY_ID, name, phone, VoteActivity.getAnswer(activity), s1, null);
        Message message = new Message();
        // Zero means success; any other value is forwarded unchanged in arg2.
        if(i == 0)
        {
            message.arg1 = 3;
        } else
        {
            message.arg1 = 4;
            message.arg2 = i;
        }
        VoteActivity.getHandler().sendMessage(message);
    }

    final VoteActivity activity;
    final String name;
    final String phone;
}
