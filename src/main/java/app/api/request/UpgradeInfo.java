/*
 * Gson model for a reply holding two int fields and three strings, each read from the JSON key in
 * its annotation.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;

public class UpgradeInfo {
  @SerializedName("is_latest")
  public int isLatest;
  @SerializedName("is_force")
  public int isForce;
  @SerializedName("version")
  public String version;
  @SerializedName("url")
  public String url;
  @SerializedName("des")
  public String des;
}
