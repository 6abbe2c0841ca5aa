/*
 * Request whose code and body are chosen by the constructor argument: 1 gives an EmailVerifyBody,
 * and any other value gives an empty MoodField.
 */
package app.profile.field;

import request.BaseRequest;
import model.account.EmailVerifyBody;

public final class MoodFieldSpec extends BaseRequest {
    public MoodFieldSpec(int i) {
        super();
        switch (i) {
            case 1:
                code = "10032";
                body = new EmailVerifyBody();
                return;
            default:
                // Same code as UserNameFieldSpec's default.
                code = "10006";
                body = new MoodField();
                return;
        }
    }
}
