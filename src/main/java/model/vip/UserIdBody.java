package model.vip;

import ae.b_2;

/**
 * userId is an int, so it is 0 when never set.
 */
public class UserIdBody {
    @b_2("user_id")
    public int userId;
}
