/*
 * Stand-in for the Baidu map SDK's Overlay base type (the SDK can't be had here; the map is a
 * renderer and is not rebuilt).
 */
package com.baidu.mapapi.map;

public class Overlay {
}
