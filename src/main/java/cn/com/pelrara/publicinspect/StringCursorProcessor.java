/*
 * Converts a Cursor already moved to a row into the string in its first column. Other argument
 * types fail the cast.
 */
package cn.com.pelrara.publicinspect;

import android.database.Cursor;

import cn.com.pelrara.publicinspect_jinzhong.itf.ICursorProcessor;

public final class StringCursorProcessor
    implements ICursorProcessor
{

    public StringCursorProcessor()
    {
    }

    public final Object convert(Object obj)
    {
        return ((Cursor)obj).getString(0);
    }
}
