package model.account;

import ae.b_2;

/**
 * Holds email and vcode. Both stay null until set.
 */
public class EmailVerifyBody {
    @b_2("email")
    public String email;
    @b_2("vcode")
    public String vcode;
}
