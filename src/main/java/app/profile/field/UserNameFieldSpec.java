/*
 * Request whose code and body are chosen by the constructor argument: 1 gives a PhoneVerifyBody,
 * and any other value gives an empty UserNameField.
 */
package app.profile.field;

import request.BaseRequest;
import model.account.PhoneVerifyBody;

public final class UserNameFieldSpec extends BaseRequest {
    public UserNameFieldSpec(int i) {
        super();
        switch (i) {
            case 1:
                code = "10031";
                body = new PhoneVerifyBody();
                return;
            default:
                // Same code as MoodFieldSpec's default.
                code = "10006";
                body = new UserNameField();
                return;
        }
    }
}
