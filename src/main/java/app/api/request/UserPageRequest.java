/*
 * Request with code "21003". Its body is a UserPageParams for the caller to fill in.
 */
package app.api.request;

import request.BaseRequest;

public final class UserPageRequest extends BaseRequest<UserPageParams> {

  public UserPageRequest() {
    code = "21003";
    body = new UserPageParams();
  }
}
