package com.jalroto.jalroto.util.mask;

/**
 * A marked part of a text: where it is, the marked words and the words with their marks.
 */
public class MaskBean {
    private int start;
    private int end;
    private String maskContent;
    private String maskWithContent;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getMaskContent() {
        return maskContent;
    }

    public void setMaskContent(String maskContent) {
        this.maskContent = maskContent;
    }

    public String getMaskWithContent() {
        return maskWithContent;
    }

    public void setMaskWithContent(String maskWithContent) {
        this.maskWithContent = maskWithContent;
    }
}
