/*
 * Reads and writes string values in the app's private SharedPreferences files, always reached
 * through the application instance, so callers pass only a file name and a key. It handles single
 * values, parallel key and value arrays, and lists. A list is stored as one JSON array string and
 * read back by splitting each item at its first comma into a NameValueBO. Every write ends with
 * commit, which saves synchronously.
 */
package cn.com.pelrara.publicinspect_jinzhong.util.sharedpref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.Context;
import android.content.SharedPreferences;
import cn.com.pelrara.publicinspect_jinzhong.PublicInspectApp;
import cn.com.pelrara.publicinspect_jinzhong.data.NameValueBO;

/**
 * SharedPreferences读写工具(应用级Context).
 */
public class SharedPrefTool {

	/** 列表中每一项的格式为"名称,值", 以第一个逗号分隔 */
	private static final String LIST_ITEM_SEPARATOR = ",";

	private static SharedPreferences getPref(String file) {
		return PublicInspectApp.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String getValue(String file, String key, String defValue) {
		return getPref(file).getString(key, defValue);
	}

	public static void setValue(String file, String key, String value) {
		getPref(file).edit().putString(key, value).commit();
	}

	/**
	 * 读取多个值; 文件中没有任何一个键时返回null.
	 */
	public static String[] getValueArray(String file, String[] keys) {
		SharedPreferences sp = getPref(file);
		String[] values = new String[keys.length];
		boolean found = false;
		for (int i = 0; i < keys.length; i++) {
			// A missing key yields "", and found turns true as soon as any key exists; with keys
			// {a, b} and only b stored the result is {"", b's value}, and with neither stored it
			// is null.
			values[i] = sp.getString(keys[i], "");
			found |= sp.contains(keys[i]);
		}
		return found ? values : null;
	}

	public static void setValueArray(String file, String[] keys, String[] values) {
		SharedPreferences.Editor editor = getPref(file).edit();
		// Stops at the shorter array, so keys without a matching value are left untouched.
		for (int i = 0; i < keys.length && i < values.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		editor.commit();
	}

	/**
	 * 保存字符串列表(每项"名称,值"), 以JSON数组保存.
	 */
	public static void setValueList(String file, String key, List<String> list) {
		JSONArray array = new JSONArray();
		// A null list is saved as "[]", which reads back as an empty list.
		if (list != null) {
			for (String item : list) {
				array.put(item);
			}
		}
		setValue(file, key, array.toString());
	}

	/**
	 * 读取setValueList保存的列表, 每项"名称,值"转为NameValueBO; 没有保存时为空列表.
	 */
	public static List<NameValueBO> getValueList(String file, String key) {
		List<NameValueBO> result = new ArrayList<NameValueBO>();
		String content = getValue(file, key, null);
		if (content == null || content.length() == 0) {
			return result;
		}
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				String item = array.optString(i, "");
				NameValueBO bo = new NameValueBO();
				// Only the first comma splits: "Office,110,1" gives name "Office" and value
				// "110,1"; an item without a comma is used as both name and value.
				int pos = item.indexOf(LIST_ITEM_SEPARATOR);
				if (pos >= 0) {
					bo.setName(item.substring(0, pos).trim());
					bo.setValue(item.substring(pos + 1).trim());
				} else {
					bo.setName(item.trim());
					bo.setValue(item.trim());
				}
				result.add(bo);
			}
		} catch (JSONException e) {
			// 内容不是列表时按空列表处理
		}
		return result;
	}
}
