package com.jalroto.jalroto.model;

/**
 * 梦的评论推送
 */
public class CommentsNotice {

    public String id;//string 信息ID
    public String type;//string 信息类型
    public String type_text;//string 信息标题
    public String datetime;//string 信息更新日期(‘1993-01-01 12:00:00‘)
    public String uid;//string UUID
    public Body content;//obj(json) 内容

    /**
     * Body is a non-static inner class, so every Body holds a reference to its outer
     * CommentsNotice. Creating one needs an outer instance.
     */
    public class Body {

        public String user_id;//string 评论者ID
        public String user_name;//string 评论者昵称
        public String email;//string 评论者邮箱
        public String dream_id;//string 梦ID
        public String dream_content;//string 梦内容
        public String comment_id;//string 评论ID
        public String comment;//string 评论内容
        public String url;//string 头像地址

    }

}
