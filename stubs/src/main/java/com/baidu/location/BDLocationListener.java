/*
 * Stand-in for the Baidu location SDK's listener interface (the SDK can't be had here).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
