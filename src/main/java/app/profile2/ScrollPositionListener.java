/*
 * Posts every scroll progress value reported by a UserScrollView into the LiveValue2 it was built
 * with.
 */
package app.profile2;

import live.LiveValue2;

import com.dream.user.widget.UserScrollView;

public final class ScrollPositionListener implements UserScrollView.OnScrollProgressListener
{
    public final LiveValue2 presenter;

    public ScrollPositionListener(LiveValue2 liveValue2)
    {
        presenter = liveValue2;
    }

    @Override
    public final void onScrollProgress(float f)
    {
        presenter.post(f);
    }
}
