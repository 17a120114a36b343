/*
 * Accepts file names ending in ".sql" in any letter case, so "init.SQL" passes and "init.sql.bak"
 * does not. Neither the directory nor the held UpdateBusiness plays any part.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.update.UpdateBusiness;

import java.io.File;
import java.io.FilenameFilter;

/**
 * sql文件过滤器.
 * 
 */
public final class SqlFileFilter implements FilenameFilter {
    /** business. */
    final UpdateBusiness business;

    /** 构造函数. */
    public SqlFileFilter(final UpdateBusiness businessf) {
        this.business = businessf;
    }

    @Override
    public boolean accept(final File dir, final String filename) {
        return filename.toLowerCase().endsWith(".sql");
    }
}
