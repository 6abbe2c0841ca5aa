/*
 * Initial data holding a string-to-string profile map and an unread bulletin count.
 */
package com.jalroto.jalroto.model;

import java.util.Map;

/**
 * 初始信息
 */
public class InitEntity {

    public Map<String, String> profiles;
    private long unreadBulletins;
}
