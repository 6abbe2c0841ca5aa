/*
 * Request with code "10041". Its body is a PasswordBody for the caller to fill in.
 */
package app.api.request;

import request.BaseRequest;

public final class PasswordRequest extends BaseRequest<PasswordBody> {

  public PasswordRequest() {
    code = "10041";
    body = new PasswordBody();
  }
}
