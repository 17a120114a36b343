/*
 * Sorts FuncBo items by ascending position, compared as Integer values so that position 10 sorts
 * after 9; the home fragment reference is not read.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.FuncBo;
import cn.com.pelrara.publicinspect_jinzhong.home.HomeFragment;

import java.util.Comparator;

public final class FuncPositionComparator implements Comparator
{
	final HomeFragment homeFragment;

	public FuncPositionComparator(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}

	@Override
	public final int compare(Object first, Object second)
	{
		FuncBo bo1 = (FuncBo) first;
		FuncBo bo2 = (FuncBo) second;

		return (Integer.valueOf(bo1.getPosition())).compareTo(Integer.valueOf(bo2.getPosition()));
	}
}
