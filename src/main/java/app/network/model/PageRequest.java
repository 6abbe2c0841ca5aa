package app.network.model;

import ae.b_2;

public class PageRequest {
    /**
     * mode and type default to 1; the other numeric fields default to 0.
     */
    @b_2("startIndex")
    public int startIndex;

    @b_2("pageSize")
    public int pageSize;

    @b_2("keyword")
    public String keyword;

    @b_2("mode")
    public int mode = 1;

    @b_2("withVoice")
    public int withVoice;

    @b_2("withPhoto")
    public int withPhoto;

    @b_2("type")
    public int type = 1;
}
