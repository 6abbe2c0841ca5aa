/*
 * Request body carrying the id as a string under "id", unlike FeedItem's int id.
 */
package app.model.dream;

import com.google.gson.annotations.SerializedName;

public class IdRequest {
    @SerializedName("id") public String itemId;
}
