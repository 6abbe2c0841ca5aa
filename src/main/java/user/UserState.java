package user;

import app.user.UserInfo;

/** The signed-in user's state, as UserManager holds and saves it. */
public class UserState extends UserInfo {
}
