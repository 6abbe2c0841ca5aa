/*
 * Base for source tabs that stand for one ImageSource, which subclasses supply. The tab's icon is
 * redrawn when bound and whenever draft.imageSource changes through SourceChangedListener. Once
 * the draft has picked a different source, this tab is greyed and disabled, so only one source is
 * active at a time.
 */
package app.publish2;

import android.view.View;
import android.widget.ImageView;

import app.core.LoadingUtil;
import app.core.ResourceUtils;

import live.LiveValue2;

import com.dream.publish.model.ImageSource;
import com.jalroto.jalroto.R;

public abstract class ImageSourceToggle extends AbstractSourceTab {
    public abstract ImageSource getImageSource();

    public ImageSourceToggle() {
    }

    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        refreshIcon();
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.setupView(view, scope);
        // A change listener gets both old and new values, so the icon is redrawn only when the
        // source really changes.
        scope.draft.imageSource.observers.addChangeListener(new SourceChangedListener(this));
    }

    public final void refreshIcon() {
        ImageView imageView = (ImageView)this.rootView;
        LiveValue2 source = ((ComposeState)this.context).draft.imageSource;
        LoadingUtil.checkThread();
        ImageSource value = (ImageSource) source.value;
        // Three cases: source null means enabled in the primary color; source equal to this tab's
        // also means enabled; any other source means disabled and tinted grey.
        if (value != null && value != this.getImageSource()) {
            imageView.setEnabled(false);
            imageView.setImageDrawable(ResourceUtils.getTintedDrawable(this.getImageSource().iconId, ResourceUtils.getColor(R.color.c_c4c4c4)));
        } else {
            imageView.setEnabled(true);
            imageView.setImageDrawable(ResourceUtils.getTintedDrawable(this.getImageSource().iconId, ResourceUtils.getColor(R.color.b_0_primary)));
        }
    }
}
