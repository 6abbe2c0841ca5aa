package com.jalroto.jalroto.model;

/**
 * 梦的评论信息
 */


public class Comments {

    /**
     * Ids here are ints, while CommentsNotice carries ids as strings, so values passed between
     * them need conversion.
     */
    public int id;//int 唯一ID
    public String content;//string 内容
    public String url;//#string 头像址
    public int user_id;//int 用户唯一址
    public String user_name;//string 用户名
    public String email;//string 邮箱，[用于输出头像]
    public String create_time;//string 距离现在的秒数
    public int reply_id;//int 回复对象ID
    public String reply_user;//string 回复对象
    public String reply_user_url;//string 回复对象头像

}
