package cn.com.pelrara.publicinspect_jinzhong.serverprovider;

/**
 * 常用服务的公共状态
 */
public class ServerConstance {
	/** 常用服务的打开方式，0 为从分类页打开 */
	public static int server_mode = 0;
}
