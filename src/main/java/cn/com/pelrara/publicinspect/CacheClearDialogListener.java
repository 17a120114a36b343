/*
 * Handles the confirm button of a multi-choice cache-clearing dialog. selectedFlags and
 * selectedItems are parallel: flag j says whether the item code at list position j is cleared.
 * While SysConfig.isDBdata() is true, nothing is cleared and only a toast is shown. Otherwise the
 * dialog closes and a progress dialog covers the loop over the flags. A final toast then reports
 * whether any entry was selected. The clearing itself is done by ConfigFragment's static clear
 * methods.
 */
package cn.com.pelrara.publicinspect;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.pelrara.publicinspect_jinzhong.util.config.ConfigFragment;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.List;

public final class CacheClearDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * The list must hold Integer codes and have at least as many entries as the flag array, since
     * onClick casts and indexes it by flag position.
     */
    public CacheClearDialogListener(ConfigFragment configfragment, boolean aflag[], List list)
    {
        configFragment = configfragment;
        selectedFlags = aflag;
        selectedItems = list;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(SysConfig.isDBdata())
        {
            // The dialog is not dismissed in this branch, so the selection stays on screen.
            Toast.makeText(ConfigFragment.getContentView(configFragment).getContext(), "\u60A8\u5904\u4E8E\u79BB\u7EBF\u72B6\u6001\uFF0C\u4E0D\u5EFA\u8BAE\u6E05\u9664\u7F13\u5B58", Toast.LENGTH_SHORT).show();
        } else
        {
            dialoginterface.dismiss();
            android.app.ProgressDialog progressdialog = ProgressDialog.show(ConfigFragment.getContentView(configFragment).getContext(), "\u6B63\u5728\u6E05\u9664\u7F13\u5B58", "\u8BF7\u7A0D\u5019...");
            boolean flag = false;
            // flag is set before the switch, so a selected entry whose code matches no case still
            // counts as a selection.
            for(int j = 0; j < selectedFlags.length; j++)
            {
                if(!selectedFlags[j])
                    continue;
                flag = true;
                // each selected item code decides which caches are cleared; code 1 also clears the cache of code 2
                switch(((Integer)selectedItems.get(j)).intValue())
                {
                // Code -1 goes through clearCache with only the cache object, while codes 0 to 2
                // use clearCacheFiles, which also takes the fragment.
                case -1:
                    ConfigFragment.clearCache(ConfigFragment.getDbCache(configFragment));
                    break;

                case 0:
                    ConfigFragment.clearCacheFiles(configFragment, ConfigFragment.getPrimaryCache(configFragment));
                    break;

                case 1:
                    ConfigFragment.clearCacheFiles(configFragment, ConfigFragment.getSecondaryCache(configFragment));
                    ConfigFragment.clearCacheFiles(configFragment, ConfigFragment.getCommonCache(configFragment));
                    break;

                case 2:
                    ConfigFragment.clearCacheFiles(configFragment, ConfigFragment.getCommonCache(configFragment));
                    break;

                // Codes other than -1 to 2 are skipped without effect.
                default:
                    break;
                }
            }

            // The progress dialog is shown and dismissed within this one call, so it stays up only
            // while the loop above runs.
            progressdialog.dismiss();
            if(flag)
                Toast.makeText(ConfigFragment.getContentView(configFragment).getContext(), "\u7F13\u5B58\u6E05\u9664\u5B8C\u6BD5", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(ConfigFragment.getContentView(configFragment).getContext(), "\u6CA1\u6709\u9009\u62E9\u6E05\u9664\u7684\u7F13\u5B58\u9879\u76EE", Toast.LENGTH_SHORT).show();
        }
    }

    final ConfigFragment configFragment;
    final boolean selectedFlags[];
    final List selectedItems;
}
