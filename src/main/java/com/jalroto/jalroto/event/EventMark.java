/*
 * Integer codes for events about profile edits, favouriting and unfavouriting in several lists,
 * new pushes and comments, and the world page's tab switching, scrolling to the top and
 * refreshing. The constants are plain ints, so any int-coded event such as CodeEvent can carry
 * them.
 */
package com.jalroto.jalroto.event;

/**
 * Holds only static int constants and no state.
 */
public class EventMark {


    /**
     * 个人页标题
     */
    public static final int HeaderChange = 1;

    /**
     * 个人页昵称改变监听
     */
    public static final int NameChange = 2;

    /**
     * 个人页邮箱改变监听
     */
    public static final int EmailChange = 3;

    /**
     * 个人页手机号改变监听
     */
    public static final int PhoneChange = 4;

    /**
     * 我的页取消收藏
     */
    public static final int MineCollectCancel = 4;

    /**
     * 世界取消收藏
     */
    public static final int WorldCollectCancel = 5;

    /**
     * 世界收藏
     */
    public static final int WorldCollect = 6;

    /**
     * 我的页收藏
     */
    public static final int MineCollect = 6;

    /**
     * dreamList收藏
     */
    public static final int DreamListCollect = 8;

    /**
     * dreamList取消收藏
     */
    public static final int DreamListCollectCancel = 7;

    /**
     * 标记新的推送
     */
    public static final int NewMessage = 9;

    /**
     * 无新的推送
     */
    public static final int NewMessageView = 10;

    /**
     * 标记有新的评论
     */
    public static final int NewComment = 11;

    /**
     * 标记切换世界top bar
     */
    public static final int WORLD_TOP_CHANGE = 12;

    /**
     * 标记世界回到顶部
     */
    public static final int WORLD_GO_TOP = 13;
    /**
     * 获取第一个可见的item位置
     */
    public static final int firstVisiblePosition = 14;

    /**
     * 标记世界刷新
     */
    public static final int WORLD_TOP_REFRESH = 15;

}
