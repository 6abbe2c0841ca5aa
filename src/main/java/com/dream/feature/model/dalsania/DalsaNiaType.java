/*
 * Three room types, each tied to a fixed numeric code (100, 200 or 300) held in the public field
 * type.
 */
package com.dream.feature.model.dalsania;

/**
 * 梦境解析，梦境补偿，自由绘梦
 */
public enum DalsaNiaType {
    /* 梦境解析 */
    DREAM_ROOM_TYPE_ANALYZE(100),

    /* 梦境补偿 */
    DREAM_ROOM_TYPE_PATCH(200),

    /* 自由绘梦 */
    DREAM_ROOM_TYPE_DRAW(300),
    ;
    DalsaNiaType(int i) {
        type = i;
    }
    public int type;
}
