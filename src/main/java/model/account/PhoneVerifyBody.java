package model.account;

import ae.b_2;

/**
 * prefix is held apart from phone. All three fields start null.
 */
public class PhoneVerifyBody {
    @b_2("prefix")
    public String prefix;
    @b_2("phone")
    public String phone;
    @b_2("vcode")
    public String vcode;
}
