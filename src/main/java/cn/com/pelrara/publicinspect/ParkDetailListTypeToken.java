/*
 * Subclass of Gson's TypeToken that captures the generic type List<ParkDetailBO>, so Gson can
 * deserialize JSON into a typed list despite type erasure.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.service.ParkDetailBO;
import cn.com.pelrara.publicinspect_jinzhong.service.ParkListActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ParkDetailListTypeToken extends TypeToken<List<ParkDetailBO>>
{
	final ParkListActivity activity;
	public ParkDetailListTypeToken(ParkListActivity activity)
	{
		this.activity = activity;
	}
		
}
