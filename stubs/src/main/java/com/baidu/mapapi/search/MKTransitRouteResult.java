/*
 * Stand-in for the Baidu map SDK's MKTransitRouteResult (the SDK can't be had here); the app only
 * receives it as a parameter type.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
