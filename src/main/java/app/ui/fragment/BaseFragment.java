/*
 * Base fragment that gives subclasses a component lookup, shared state signals and hook methods.
 * getComponent searches its PresenterScope registry first, then the parent fragment or the
 * activity. The two ContentStates and two LiveValues are bundled into sharedState, and visibility
 * changes are posted to visibilitySubject. Between onCreate and onDestroy, lifecycleAction listens
 * to the app-wide event signal, so each event refreshes the host activity.
 */
package app.ui.fragment;

import presenter.ComponentFactory;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.state.ContentState;
import app.live.LiveValue;

import app.base2.BaseActivity;
import app.log.ActivityUtils;
import app.context.AppContext;
import app.ui.PlaceholderHolder;
import app.ui.player.PlayerPanelFragment;

import presenter.PresenterScope;

import java.util.Map;

public class BaseFragment<PRESENTER_CONTEXT extends PresenterScope, MODEL> extends Fragment implements app.scope.ComponentOwner {

    public static  final int DEFAULT_FLAG = 0;
    public ComponentFactory componentFactory;
    public PlaceholderHolder presenter;
    public boolean restoring;
    /**
     * Named after the runtime class, so each subclass gets a scope under its own name.
     */
    public final PresenterScope presenterContext = new PresenterScope(getClass().getName());
    public final ContentState successSignal = new ContentState();
    public final ContentState retrySignal = new ContentState();
    public final LiveValue<Throwable> errorSubject = new LiveValue<>();
    public final LiveValue<Boolean> visibilitySubject = new LiveValue<>();
    public final ActionTask lifecycleAction = new ActionTask(0, this);
    /**
     * Field initializers run in source order, so the four values passed here must stay declared
     * above this line or they would be null.
     */
    public final FragmentSignals sharedState = new FragmentSignals(successSignal, retrySignal, errorSubject, visibilitySubject);

    // Looks the component up here first, then in the parent fragment, then in the activity
    public final <T> T getComponent(Class<T> cls)
    {
        Map map = (Map)presenterContext.registry;
        Object obj = map.get(cls);
        Object obj1 = obj;
        if(obj == null)
        {
            Fragment fragment = getParentFragment();
            if(fragment instanceof BaseFragment)
            {
                obj1 = ((BaseFragment)fragment).getComponent(cls);
                // A parent BaseFragment's answer is returned as is, even when it is null, so the
                // activity is searched only when there is no such parent.
                return (T) obj1;
            }
            // The host activity must be a BaseActivity or this cast throws.
            map = (Map)((BaseActivity)getActivity()).logger.registry;
            obj1 = map.get(cls);
        }
        return (T) obj1;
    }

    public final boolean isNightMode()
    {
        int ui=0;
        try {
            Configuration configuration=getActivity().getResources().getConfiguration();
             ui=configuration.uiMode;
            if ((ui & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){

                return true;
            }
        }catch (Exception e){}
        // Any failure, such as a null activity while detached, gives false.
        return false;
    }


    public boolean isCacheEnabled()
    {
        return true;
    }

    public ComponentFactory createComponentFactory() {
        return new ComponentFactory(3);
    }

    public boolean shouldRestoreState() {
        // Only PlayerPanelFragment and its subclasses opt out of restoring.
        return (this instanceof PlayerPanelFragment) ? false : true;
    }

    public PlaceholderHolder createPresenter(View view)
    {
        return null;
    }

    public void onInitView()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        AppContext.instance.events.signal.subscribe(lifecycleAction);
        // A recreated fragment that cannot restore its state removes itself
        if(bundle != null && !shouldRestoreState())
        {
            restoring = true;
            androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the subscribe in onCreate, using the same lifecycleAction instance.
        AppContext.instance.events.signal.unsubscribe(lifecycleAction);
    }

    @Override
    public final void onHiddenChanged(boolean flag)
    {
        super.onHiddenChanged(flag);
        // flag is true when the fragment becomes hidden, so true is posted on hide and false on
        // show.
        Boolean obj = Boolean.valueOf(flag);
        visibilitySubject.post(((Boolean) (obj)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        if(getActivity() != null)
        {
            ActivityUtils.updateActivity(getActivity());
        }
    }
}
