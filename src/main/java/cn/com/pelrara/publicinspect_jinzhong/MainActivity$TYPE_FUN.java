package cn.com.pelrara.publicinspect_jinzhong;
