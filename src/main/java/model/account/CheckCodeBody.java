package model.account;

import ae.b_2;

/**
 * Single check_code field, null until the caller sets it.
 */
public class CheckCodeBody {
    @b_2("check_code")
    public String checkCode;
}
