/*
 * Loads the next batch of units for the telephone list and appends it to the activity's data. The
 * query takes the activity's last id and search key. After each load the last id moves to the id
 * of the final item, so the next load continues from there.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.asyn.BaseAsyn.OnAysnListener;
import cn.com.pelrara.publicinspect_jinzhong.unittellist.TelListActivity;
import cn.com.pelrara.publicinspect_jinzhong.unittellist.UnitBO;
import cn.com.pelrara.publicinspect_jinzhong.unittellist.UnitDAO;

import java.util.List;

/**
 * 查询部门列表异步完成的监听器.
 * 
 */
public final class UnitListLoadListener implements OnAysnListener {
    /** activity. */
    final TelListActivity activity;

    /** 构造函数. */
    public UnitListLoadListener(final TelListActivity tactivity) {
        this.activity = tactivity;
    }

    @Override
    public Object doInBackground() {
        List<UnitBO> datas = UnitDAO.getUnitList(TelListActivity.getLastId(activity),
                TelListActivity.getSearchKey(activity));
        return datas;
    }

    @Override
    public void onPostExecute(final Object o) {
        // Both pull indicators stop on every result, including null.
        TelListActivity.getUnitListView(activity).stopRefresh();
        TelListActivity.getUnitListView(activity).stopLoadMore();
        if (o != null) {
            TelListActivity.getUnitData(activity).addAll((List<UnitBO>) o);
            TelListActivity.getUnitAdapter(activity).setData(TelListActivity.getUnitData(activity));
        }

        if (TelListActivity.getUnitData(activity).size() > 0) {
            // The id is text parsed as an int: a list ending with id "57" makes the next query
            // pass 57, and a non-numeric id throws NumberFormatException.
            TelListActivity.setLastId(activity, Integer.parseInt(
                    TelListActivity.getUnitData(activity).get(TelListActivity.getUnitData(activity).size() - 1)
                            .getId()));
        } else {
            TelListActivity.setLastId(activity, 0);
        }

        if (o != null) {
            TelListActivity.getUnitAdapter(activity).notifyDataSetChanged();
        }
    }
}
