/*
 * Gson body carrying a uid string, serialized under the key uid.
 */
package request.param;

import com.google.gson.annotations.SerializedName;

public class UserParam {

    @SerializedName("uid")
    public String uid;
}
