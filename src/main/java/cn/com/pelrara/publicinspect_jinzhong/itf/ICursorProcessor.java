/*
 * Converts the current row of a database cursor into an object.
 */
package cn.com.pelrara.publicinspect_jinzhong.itf;

/**
 * 把数据库游标的当前行转换为对象.
 */
public interface ICursorProcessor {

	Object convert(Object cursor);
}
