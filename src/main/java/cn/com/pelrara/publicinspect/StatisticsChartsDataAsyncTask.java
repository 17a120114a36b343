/*
 * Loads one chart's data off the UI thread and draws it on completion. The worker step fetches the
 * data over the network unless SysConfig says to use database data, in which case the result is
 * null. Completion either stores the data and draws the column and pie charts for that index, or
 * shows the text tip on both charts.
 */
package cn.com.pelrara.publicinspect;

import android.os.AsyncTask;

import cn.com.pelrara.publicinspect_jinzhong.home.PublicChartBO;
import cn.com.pelrara.publicinspect_jinzhong.mycase.CaseDAO;
import cn.com.pelrara.publicinspect_jinzhong.statistics.StatisticsActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;

import java.util.List;

public final class StatisticsChartsDataAsyncTask extends AsyncTask
{
/**
 * Set in doInBackground and read in onPostExecute, so it links the two steps of one task instance.
 */
private int chartType;
final StatisticsActivity activity;
	public StatisticsChartsDataAsyncTask(StatisticsActivity activity){
		this.activity=activity;
	}
	
    @Override
    protected final Object doInBackground ( Object[] params )
    {
    	// The task must be executed with an Integer array whose first element is the chart index.
    	chartType =((Integer[])params)[0];
        List<PublicChartBO> dataList = null;
        // In database-data mode no query runs and null is returned, which sends completion to the
        // text-tip branch.
        if (!SysConfig.isDBdata()) {//联网获取服务器数据
        	CaseDAO dao = new CaseDAO();
			dataList = dao.getChartsDataFromNet(chartType);
        }
        return dataList;
    }
   
    @Override
    protected final void onPostExecute ( Object result )
    {
        List<PublicChartBO> list = (List<PublicChartBO>) result;
        try {
            if (list != null && list.size()!=0) {
                String desc = list.get(0).getCodeDesc();
                // Data is cached under the chart index as text, for example key "2" for chart 2.
                StatisticsActivity.getParamMap(activity).put("" + chartType, list);
                StatisticsActivity.getSelectedTitles(activity)[chartType] = desc;
                StatisticsActivity.showColumnChart(activity, chartType, list);
                StatisticsActivity.showPieChart(activity, chartType, desc);
            }
            else{
            		// The pie chart sits getPieOffset places after its column chart: with an
            		// offset of 3, chart 1 pairs with chart 4.
            		StatisticsActivity.getCharts(activity)[chartType].showTextTip();
            		StatisticsActivity.getCharts(activity)[chartType+StatisticsActivity.getPieOffset(activity)].showTextTip();
            }
        }
        catch (Exception e) {
            Logger.error("ChartsDataAsyncTask", e.getMessage());
        }
    }
}
