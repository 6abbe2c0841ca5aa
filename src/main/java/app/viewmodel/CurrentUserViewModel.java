package app.viewmodel;

/**
 * A fragment component holding the id of the user the screen belongs to; permission.ClickHandler
 * reads it to tell the current user's own dreams apart.
 */
public class CurrentUserViewModel {
    public int userId;
}
