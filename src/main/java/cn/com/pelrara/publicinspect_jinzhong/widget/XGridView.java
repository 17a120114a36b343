/*
 * Changes only measurement: whatever height its parent offers, the grid asks for enough room to
 * lay out every row.
 */
package cn.com.pelrara.publicinspect_jinzhong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * Description:高度按内容完全展开的GridView，可嵌套在ScrollView中显示全部行
 */
public class XGridView extends GridView
{
	public XGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public XGridView(Context context, AttributeSet attrs)
	{  
	  super(context, attrs);
	}
	public XGridView(Context context)
	{
	  super(context);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Integer.MAX_VALUE >> 2 is 536870911, well inside a MeasureSpec's 30 size bits, so it
		// cannot spill into the mode bits. AT_MOST with it lets the grid take its full content
		// height, while the width spec passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
