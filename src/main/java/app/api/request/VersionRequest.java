/*
 * Request with code "20011" whose body reports the running app's own versionCode as user_version.
 * The value is read once, when VersionInfo is constructed, from the package manager reached
 * through AppState.application. That field must therefore be set before any VersionRequest is
 * created.
 */
package app.api.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.AppState;
import com.google.gson.annotations.SerializedName;
import request.BaseRequest;

public final class VersionRequest extends BaseRequest<VersionRequest.VersionInfo> {
  public static class VersionInfo {
    @SerializedName("user_version")
    public int userVersion;

    public VersionInfo() {
      int version;
      try {
        Context context = AppState.application;
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        version = packageInfo.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        // If the package lookup fails, the body sends -1 rather than the int default of zero.
        version = -1;
      }
      userVersion = version;
    }
  }

  public VersionRequest() {
    code = "20011";
    body = new VersionInfo();
  }
}
