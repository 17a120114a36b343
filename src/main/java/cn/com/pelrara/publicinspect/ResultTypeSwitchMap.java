/*
 * Maps each CommonResult.RESULT_TYPE ordinal to a fixed case number, TYPE_XML to 1 and TYPE_JSON
 * to 2, for use by a switch over the enum. Every other constant keeps 0.
 */
package cn.com.pelrara.publicinspect;

import cn.com.pelrara.publicinspect_jinzhong.util.netaccess.CommonResult;

public final class ResultTypeSwitchMap
{

    public ResultTypeSwitchMap()
    {
    }

    public static final int $SwitchMap$cn$com$pelrara$publicinspect_jinzhong$util$netaccess$CommonResult$RESULT_TYPE[];

    static 
    {
        $SwitchMap$cn$com$pelrara$publicinspect_jinzhong$util$netaccess$CommonResult$RESULT_TYPE = new int[CommonResult.RESULT_TYPE.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only that slot at 0.
        try
        {
            $SwitchMap$cn$com$pelrara$publicinspect_jinzhong$util$netaccess$CommonResult$RESULT_TYPE[CommonResult.RESULT_TYPE.TYPE_XML.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$cn$com$pelrara$publicinspect_jinzhong$util$netaccess$CommonResult$RESULT_TYPE[CommonResult.RESULT_TYPE.TYPE_JSON.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) { }
    }
}
