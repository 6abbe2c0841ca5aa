/*
 * Plain data holder for a chat entry tied to a place, with public mutable fields, no logic and
 * Java Serializable support.
 */
package com.dream.feature.model.dalsania;

import java.io.Serializable;

public class DalsaNiaChat implements Serializable {
    public int id;
    public int place_id;
    public String place_master;
    public String place_avatar;
    public String place_name;
    public String datetime;
    public int message_type;
    public String message_content;
}
