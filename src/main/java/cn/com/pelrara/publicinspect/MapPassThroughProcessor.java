/*
 * Returns each row map passed to process unchanged, so callers get the same map object with no
 * conversion.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.tasks.ExecSqlDAO.MapProcessor;

import java.util.Map;

/**
 * SQL查询视图映射对象适配器.
 * 
 */
public final class MapPassThroughProcessor implements MapProcessor {
    @Override
    public Object process(final Map pMap) {
        return pMap;
    }
}
