package com.jalroto.jalroto.word.resopnse;

import java.io.Serializable;
import java.util.List;

/**
 * A dream of the older lists (world, mine, collections, a user's), as the server answers it; it is
 * handed between screens as an Intent extra.
 */
public class FantasyEntity implements Serializable {
    private Integer dream_id;
    private Integer user_id;
    private String user_name;
    private String face_url;
    private String content;
    private String create_time;
    /** 1 public, 2 private, 3 anonymous. */
    private int publish_type;
    private int is_favorite;
    private List<ImageEntity> photo_list;

    public Integer getDream_id() {
        return dream_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getPublish_type() {
        return publish_type;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public List<ImageEntity> getPhoto_list() {
        return photo_list;
    }

    /** A photo of the dream: its address and its ratio ("1:1", "3:4", ...). */
    public static class ImageEntity implements Serializable {
        private String url;
        private String ratio;

        public String getUrl() {
            return url;
        }

        public String getRatio() {
            return ratio;
        }
    }
}
