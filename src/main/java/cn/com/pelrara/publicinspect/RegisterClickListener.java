/*
 * Handles the confirm button of a registration dialog whose content view holds a name field and a
 * phone field, both trimmed. An empty name or an invalid phone shows a toast and leaves the dialog
 * open. A valid pair makes the dialog dismissible and stores the phone on the activity. It then
 * posts a message with arg1 = 2 to VoteActivity's handler and starts a RegisterUserThread with the
 * name and phone.
 */
package cn.com.pelrara.publicinspect;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.util.RegularExpression;
import cn.com.pelrara.publicinspect_jinzhong.vote.VoteActivity;

public final class RegisterClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public RegisterClickListener(VoteActivity voteactivity, View view1)
    {
        activity = voteactivity;
        view = view1;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // keep the dialog open until the input is valid
        VoteActivity.setDialogDismissible(dialoginterface, false);
        String s = ((TextView)view.findViewById(0x7f090433)).getText().toString().trim();
        String s1 = ((TextView)view.findViewById(0x7f090434)).getText().toString().trim();
        if(s == null || s.equals(""))
        {
            VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u59D3\u540D\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }
        // The phone must be non-empty and pass RegularExpression.isTeleNo; an empty phone falls to
        // the else branch.
        if(s1 != null && !s1.equals("") && RegularExpression.isTeleNo(s1))
        {
            VoteActivity.setDialogDismissible(dialoginterface, true);
            VoteActivity.setUserPhone(activity, s1);
            Message message = new Message();
            message.arg1 = 2;
            VoteActivity.getHandler().sendMessage(message);
            (new RegisterUserThread(this, " regester new user", s, s1)).start();
            return;
        } else
        {
            VoteActivity.showToast(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u7535\u8BDD\u53F7\u7801\u4E0D\u5408\u6CD5");
            return;
        }
    }

    final VoteActivity activity;
    final View view;
}
