package model.account;

import ae.b_2;

/**
 * Password sent together with a check_code. Both start null.
 */
public class PasswordBody {
    @b_2("password")
    public String password;
    @b_2("check_code")
    public String checkCode;
}
