/*
 * Supplies paging callbacks for the credit history list. LoadAction asks the server for one page
 * of added-credit records for the activity's phone number. DealLoadResult appends the page to the
 * activity's records and refreshes the adapter with the full list. DealLoadResult returns false
 * for a null or empty page, which tells the list to stop asking for more.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditAddBO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditAddDAO;
import cn.com.pelrara.publicinspect_jinzhong.infopersonal.CreditHisListActivity;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.widget.StepLoadListView;

import java.util.ArrayList;

//我的信息积分查询事件
public final class CreditHisLoadEvents implements StepLoadListView.StepLoadEvents {

	public CreditHisLoadEvents(final CreditHisListActivity activity1) {
		this.activity = activity1;
	}
	final CreditHisListActivity activity;
	
	 public Object LoadAction(final int startIndex,final int pageSize)
	    {   
	    	ArrayList<CreditAddBO> tempList1 = null;
	        try
	        {

	        	// Maps the zero-based start index to a one-based page. With pageSize 10,
	        	// startIndex 0 gives 1 and startIndex 20 gives 21/10+1 = 3.
	        	int newpage=(startIndex+1)/pageSize+1;
	            tempList1 = CreditAddDAO.getCreditAddFromServivce(newpage, pageSize,CreditHisListActivity.getTelPhone2(activity));
	            
	        } catch (Exception ex)
	        {
	            Logger.error(CreditHisListActivity.getLogTag(), "[LoadAction]" + ex.getMessage(), ex);
	        }
	        
	        // Stays null if the request throws, and DealLoadResult treats null as the end of the
	        // data.
	        return tempList1;
	    }

	    public final boolean DealLoadResult(Object tempListObj)
	    {
	    	boolean isBackMoreResult = true;
	        if (tempListObj == null)
	        {
	           isBackMoreResult = false;
	        }
	        else
	        {
	            try
	            {	            	
	            	ArrayList<CreditAddBO> tempData = (ArrayList<CreditAddBO>) tempListObj;

	            	if(tempData.size() <= 0){
	    				isBackMoreResult = false;
	    				return isBackMoreResult;
	    			}
	            	
	                if (tempData != null)
	                {
	                    for (int index = 0; index < tempData.size(); index++)
	                    {
	                    	CreditHisListActivity.getRecords(activity).add(tempData.get(index));
	                    }
	                }
	                // The adapter receives the whole accumulated list, not only this page.
	                CreditHisListActivity.getAdapter(activity).setExchangedData(CreditHisListActivity.getRecords(activity));
	            } catch (Exception ex)
	            {
	                // A failure while appending is logged, and the method still returns true.
	                Logger.error(CreditHisListActivity.getLogTag(), "DealLoadResult", ex);
	            }
	        }
	        
	        return isBackMoreResult;
	    }
}
