/*
 * Builds the profile screen presenter as a tree. The constructor adds one child binder for each
 * view id of the profile layout: back, settings, ban, edit, avatars, name, location, mood, tabs,
 * pager, player panel and VIP entries.
 */
package app.profile2;

import comment2.CommentBasePresenter;

import com.jalroto.jalroto.R;

public final class ProfileBinders extends CommentBasePresenter {
    public ProfileBinders() {
        super();
        // The back button is handled by FollowBinder, which shows it only when the profile
        // fragment has no parent fragment.
        this.addChild(R.id.back, new FollowBinder());
        this.addChild(R.id.setting, new ButtonBinder());
        this.addChild(R.id.ban, new BanBinder());
        this.addChild(R.id.scroll_view, new ScrollViewBinder());
        this.addChild(R.id.info_container, new InfoContainerBinder());
        // Both avatar views get a NameBinder-style binder; only avatar_0 also follows progress and
        // starts transparent.
        this.addChild(R.id.avatar_0, new AvatarBinder());
        NameBinder listener = new NameBinder();
        this.addChild(R.id.avatar_1, listener);
        this.addChild(R.id.name, new NameFieldBinder());
        this.addChild(R.id.location, new LocationTextBinder());
        this.addChild(R.id.location_layout, new LocationBinder());
        this.addChild(R.id.mood, new MoodBinder());
        this.addChild(R.id.edit, new EditBinder());
        this.addChild(R.id.user_view_pager_container, new UserViewPagerBinder());
        this.addChild(R.id.tabs, new TitleTabsBinder());
        this.addChild(R.id.view_pager, new ViewPagerBinder());
        this.addChild(R.id.player_panel, new PlayerPanelBinder());
        // The three VIP entries below are shown only when the profile fragment is nested in a
        // parent fragment, the opposite of the back button.
        this.addChild(R.id.vip_calendar, new VipCalendarBinder());
        this.addChild(R.id.vip_center, new VipCenterBinder());
        this.addChild(R.id.vip_recycler_tv, new VipRecyclerBinder());
    }
}
