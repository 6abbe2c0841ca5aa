package app.api.request;

import app.json.JsonField;

/**
 * Flags arrive as ints, so compare them to a value instead of treating them as booleans.
 */
public class UpgradeInfo {
  @JsonField("is_latest")
  public int isLatest;
  @JsonField("is_force")
  public int isForce;
  @JsonField("version")
  public String version;
  @JsonField("url")
  public String url;
  @JsonField("des")
  public String des;
}
