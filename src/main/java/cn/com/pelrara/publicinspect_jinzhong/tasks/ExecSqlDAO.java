package cn.com.pelrara.publicinspect_jinzhong.tasks;

import java.util.Map;

/**
 * SQL 查询结果的处理
 */
public class ExecSqlDAO {

	/** 把一行查询结果 (列名到值) 转换为视图对象 */
	public interface MapProcessor {
		Object process(Map pMap);
	}
}
