/*
 * Plain Serializable holder of a place's id and its name, image, avatar, master and profile
 * strings, with no logic.
 */
package com.dream.feature.model.dalsania;

import java.io.Serializable;

public class DalsaNiaHost implements Serializable {
    public int place_id;
    public String place_name;
    public String place_icon;
    public String place_image;
    public String place_avatar;
    public String place_master;
    public String place_profile;
}
