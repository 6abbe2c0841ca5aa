package com.jalroto.jalroto.write.response;

import java.io.Serializable;
import java.util.List;

/**
 * A dream being written, kept as a draft (PreferenceWrapper "DREAM_LIST", "dream_history"): its
 * text and the picked images (the image picker's items).
 */
public class DraftFantasyEntity implements Serializable {
    private String content;
    private List imageItems;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List getImageItems() {
        return imageItems;
    }

    public void setImageItems(List imageItems) {
        this.imageItems = imageItems;
    }
}
