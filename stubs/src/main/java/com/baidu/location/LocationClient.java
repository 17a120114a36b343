/*
 * Stand-in for the Baidu location SDK's LocationClient, a location device that can't be had
 * here. It reports the location held in the setting: SharedPreferences file "setting", keys
 * "locate_latitude", "locate_longitude" (degrees), "locate_addr", "locate_city",
 * "locate_city_code", "locate_district", "locate_street" and "locate_type" (161 = network fix);
 * each key missing from the setting falls back to the string resource of the same name.
 * Fixes are delivered on the main thread, one per start() or requestLocation().
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = readLocation();
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	BDLocation readLocation() {
		BDLocation location = new BDLocation();
		location.setLatitude(parse(value("locate_latitude"), 0));
		location.setLongitude(parse(value("locate_longitude"), 0));
		location.setAddrStr(value("locate_addr"));
		location.setCity(value("locate_city"));
		location.setCityCode(value("locate_city_code"));
		location.setDistrict(value("locate_district"));
		location.setStreet(value("locate_street"));
		location.setLocType((int) parse(value("locate_type"), 161));
		location.setRadius(50f);
		return location;
	}

	private String value(String key) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		String v = sp.getString(key, null);
		if (v != null) {
			return v;
		}
		int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}

	private static double parse(String s, double def) {
		try {
			return s == null ? def : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
