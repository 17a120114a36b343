/*
 * Writes configuration entries into shared preferences from a Runnable. Each item is a "key,value"
 * string split on the comma, and all pairs are stored in one setValueArray call under the DAO's
 * preference name. Nothing is written unless the map passes isValidConfig and items is non-null.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.ContentDAO;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.util.HashMap;

////异步保存配置到本地线程
public final class ConfigSaveTask implements Runnable{
    public ConfigSaveTask(HashMap data,String[] items)
    {
    	this.configMap  = data;
    	this.configItems = items;
    }
    final HashMap configMap;
    final String[] configItems;
    public final void run() {
    	if(!ContentDAO.isValidConfig(this.configMap)){
    		return;
    	}
    	if(this.configItems == null){
    		return;
    	}
    	//根据map函数更新sharedpreference
    	String[] keys = new String[this.configItems.length];
    	String[] values = new String[this.configItems.length];
    	for(int i = 0; i < this.configItems.length; ++i){
    		String[] keyValue = this.configItems[i].split(",");
    		// Items that do not split into exactly two parts are skipped and leave null at that
    		// index in both arrays. For example, "a,b,c" yields three parts.
    		if(keyValue == null || keyValue.length != 2){
    			continue;
    		}
    		keys[i] = keyValue[0];
    		values[i] = keyValue[1];
    	}
    	SharedPrefTool.setValueArray(ContentDAO.getPrefName(),keys, values);
    }
 }
