/*
 * Plain Serializable message record with public fields only; unlike the chat record it also
 * carries a message_from code and a sender name and avatar.
 */
package com.dream.feature.model.dalsania;

import java.io.Serializable;

public class DalsaNiaMsg implements Serializable {
    public int id;
    public int place_id;
    public String place_name;
    public String name;
    public String avatar;
    public int message_type;
    public int message_from;
    public String message_content;
    public String datetime;
}
