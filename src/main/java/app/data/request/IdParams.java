/*
 * Gson body holding a single integer id, serialized under the key id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class IdParams {

    @SerializedName("id") public int id;
}
