package com.jalroto.jalroto.my;

/**
 * 点击梦列表类型常量
 *
 */

public class MyClickTypeConstant {
    /**
     * 用户信息
     */
    public static final int OPT_CLICK_TYPE_USER = 0x1001;

    /**
     * 评论
     */
    public static final int OPT_CLICK_TYPE_COMMENT = 0x1002;

    /**
     * 收藏
     */
    public static final int OPT_CLICK_TYPE_FAVORITE = 0x1003;

    /**
     * 分享
     */
    public static final int OPT_CLICK_TYPE_SHARE = 0x1004;

    /**
     * 删除
     */
    public static final int OPT_CLICK_TYPE_MORE = 0x1005;

}
