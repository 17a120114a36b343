/*
 * Holds a method name string, a log tag and the column keys of a news comment record, one key for
 * each NewsCommBO field.
 */
package cn.com.pelrara.publicinspect_jinzhong.home;

public class NewsCommDAO {
    private static String   methodName                    = "toPublicNewsComm";
    private static String   logTag                        = "[NewsCommDAO]";

    public static final String[] COLS_Comm = new String[]  {
            "newsCommid"  				    //评论id
            ,"newsid"  					    //新闻id
            ,"newsCommHumanName"     		//评论人名
            ,"publishTime"     		        //发布日期
            ,"newsCommContent"     		    //评论内容
            ,"goodCount"   				    //点赞数
    };
}
