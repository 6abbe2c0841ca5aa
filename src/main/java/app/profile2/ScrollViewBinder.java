/*
 * On attach, links a UserScrollView to the ProfileViewModel: page changes feed a ScrollListener
 * built around selectedTab, and scroll progress feeds a ScrollPositionListener that posts into
 * progress. The scope must be a ProfileViewModel and the root view a UserScrollView, or the casts
 * throw.
 */
package app.profile2;

import android.view.View;

import live.LiveValue2;
import app.observable.MutableValue;

import comment2.CommentBasePresenter;

import com.dream.user.widget.UserScrollView;

import presenter.PresenterScope;

public final class ScrollViewBinder extends CommentBasePresenter
{
    public ScrollViewBinder()
    {
    }

    @Override
    public final void attach(View view, PresenterScope presenterscope)
    {
        ProfileViewModel profileviewmodel = (ProfileViewModel)presenterscope;
        super.attach(view, profileviewmodel);
        // rootView is cast only after super.attach has run with the view.
        UserScrollView userscrollview = (UserScrollView)rootView;
        MutableValue<Integer> pagerPosition = profileviewmodel.selectedTab;
        ScrollListener pagepositionlistener = new ScrollListener(pagerPosition);
        // The listener is added only when the list holds no listener equal to it by equals.
        if(!userscrollview.pageListeners.contains(pagepositionlistener))
        {
            userscrollview.pageListeners.add(pagepositionlistener);
        }
        LiveValue2<Float> progress = profileviewmodel.progress;
        ScrollPositionListener scrollpositionlistener = new ScrollPositionListener(progress);
        if(!userscrollview.progressListeners.contains(scrollpositionlistener))
        {
            userscrollview.progressListeners.add(scrollpositionlistener);
        }
    }
}
