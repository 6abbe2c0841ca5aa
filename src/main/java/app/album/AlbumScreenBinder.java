/*
 * Root presenter of the album screen, which only builds its child tree: one child under id 0,
 * three sharing recycler_view and one on background.
 */
package app.album;

import com.jalroto.jalroto.R;

import app.resetpassword.ResetStepPresenter;

public final class AlbumScreenBinder extends ResetStepPresenter
{
	public AlbumScreenBinder()
	{
		super(3);
		this.addChild(0, new AlbumEntranceBinder());
		this.addChild(R.id.recycler_view, new AlbumListBinder());
		this.addChild(R.id.recycler_view, new SlideInBinder());
		this.addChild(R.id.recycler_view, new AlbumStateBinder());
		this.addChild(R.id.background, new AlbumLoadStep());
	}
}
