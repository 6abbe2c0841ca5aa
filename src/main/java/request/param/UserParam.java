package request.param;

import json.JsonField;

public class UserParam {

    /**
     * The uid is a String and stays null until assigned.
     */
    @JsonField("uid")
    public String uid;
}
