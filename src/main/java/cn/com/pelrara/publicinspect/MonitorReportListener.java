/*
 * Implements the BaseAsyn callbacks. doInBackground reports the monitor statistics through
 * MonitorStatUtil and returns its result, and onPostExecute closes the fragment's activity.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn;
import cn.com.pelrara.publicinspect_jinzhong.util.config.ConfigFragment;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;

public final class MonitorReportListener
    implements BaseAsyn.OnAysnListener
{

    public MonitorReportListener(ConfigFragment configfragment)
    {
        configFragment = configfragment;
    }

    public final Object doInBackground()
    {
        return MonitorStatUtil.reportMonitorStatData();
    }

    public final void onPostExecute(Object obj)
    {
        // The result is ignored. If the fragment no longer has an activity, nothing is finished.
        if(configFragment.getActivity() != null)
            configFragment.getActivity().finish();
    }

    final ConfigFragment configFragment;
}
