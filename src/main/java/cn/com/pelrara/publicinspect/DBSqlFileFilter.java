/*
 * Accepts a directory entry only when its name ends in ".sql". The DBOpenHelper is stored but
 * plays no part in the test.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.util.dbaccess.DBOpenHelper;

import java.io.File;
import java.io.FilenameFilter;

public final class DBSqlFileFilter
    implements FilenameFilter
{

    private DBSqlFileFilter(DBOpenHelper dbopenhelper)
    {
        helper = dbopenhelper;
    }

    public DBSqlFileFilter(DBOpenHelper dbopenhelper, byte byte0)
    {
        this(dbopenhelper);
    }

    public final boolean accept(File file, String s)
    {
        // toLowerCase() uses the default locale, so "DATA.SQL" and "x.Sql" both pass.
        return s.toLowerCase().endsWith(".sql");
    }

    final DBOpenHelper helper;
}
