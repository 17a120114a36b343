/*
 * A worker thread that registers a user on the server through InfoPersonalDAO. On any non-null
 * reply, it saves the name and phone under the SP_USER_INFO preferences. Only a reply other than
 * "already" also logs in through LoginDao with the owner's activity. A null reply changes nothing.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.LoginDao;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.InfoPersonalDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

final class RegisterUserThread extends Thread
{

    /**
     * The first string is only the thread name handed to Thread; the name and phone are the second
     * and third.
     */
    RegisterUserThread(RegisterClickListener registerclicklistener, String s, String s1, String s2)
    {
        super(s);
        owner = registerclicklistener;
        name = s1;
        phone = s2;
    }

    public final void run()
    {
        InfoPersonalBO infopersonalbo = new InfoPersonalBO();
        infopersonalbo.setName(name);
        infopersonalbo.setTelPhone(phone);
        String s = InfoPersonalDAO.setNewUserToServer(infopersonalbo);
        // Both branches write the same two keys, so the reply only decides whether the login
        // follows.
        if(s != null)
            if(s.equals("already"))
            {
                SharedPrefTool.setValueArray("SP_USER_INFO", new String[] {
                    "USER_INFO_NAME", "USER_INFO_PHONE"
                }, new String[] {
                    name, phone
                });
            } else
            {
                SharedPrefTool.setValueArray("SP_USER_INFO", new String[] {
                    "USER_INFO_NAME", "USER_INFO_PHONE"
                }, new String[] {
                    name, phone
                });
                LoginDao.login(owner.activity);
                return;
            }
    }

    final RegisterClickListener owner;
    final String name;
    final String phone;
}
