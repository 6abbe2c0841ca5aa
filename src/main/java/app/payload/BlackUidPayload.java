package app.payload;

import ae.JsonField;

public class BlackUidPayload {
    /**
     * Serialized under the key black_uid. It stays 0 until set.
     */
    @JsonField("black_uid")
    public int blackUid;
}
