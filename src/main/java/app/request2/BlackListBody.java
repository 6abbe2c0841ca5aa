package app.request2;

import app.json.JsonField;

public class BlackListBody {
    @JsonField("black_uid")
    public int blackUid;

    public BlackListBody() {
    }
}
