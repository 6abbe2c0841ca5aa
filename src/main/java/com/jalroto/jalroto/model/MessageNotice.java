package com.jalroto.jalroto.model;

/**
 * 世界通知
 */
public class MessageNotice {
    public String id;//string 信息ID
    public String type;//string 信息类型
    public String type_text;//string 信息标题
    public String datetime;//string 信息更新日期(‘1993-01-01 12:00:00‘)
    public String uid;//string 通知对象ID
    /**
     * An int flag rather than a boolean. It keeps the same fields as Notice.
     */
    public int isme;//int 信息主人为我(有点喔)
    public String content;//string 信息内容
}
