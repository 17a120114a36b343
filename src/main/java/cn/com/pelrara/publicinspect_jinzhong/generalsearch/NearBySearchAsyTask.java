package cn.com.pelrara.publicinspect_jinzhong.generalsearch;

/**
 * Holds no members. The loader tasks are the separate NearBySearchAsyTask$ classes in this
 * package.
 */
public class NearBySearchAsyTask
{
}
