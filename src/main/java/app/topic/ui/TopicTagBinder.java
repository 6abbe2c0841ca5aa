/*
 * Binds a topic tag token to a TextView. It shows the label, sets a SwitchClickListener built with
 * code 2, the holder and the token, and colors the text t_03 when the token equals the
 * FilterStore's selected tag, or t_02 otherwise. The store is found through the fragment held by
 * the TopicViewHolder context.
 */
package app.topic.ui;

import android.widget.TextView;

import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.dalsania.list.PresenterListAdapter;
import app.feed2.SwitchClickListener;
import app.filter.FilterStore;
import live.LiveValue2;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import parcel2.Token;

public final class TopicTagBinder extends PresenterListAdapter<TopicViewHolder, Token> {

    @Override
    public final void bindModel(Token _model) {
        Token model = (Token) _model;
        super.bindModel(model);

        TextView textView = (TextView) rootView;
        textView.setText(model.label);

        textView.setOnClickListener(new SwitchClickListener(2, this, model));

        TopicViewHolder context = (TopicViewHolder) this.context;
        BaseFragment<?, ?> fragment = (BaseFragment<?, ?>) context.fragment;
        // The fragment must provide a FilterStore component; it is looked up again on every bind.
        FilterStore store = (FilterStore) fragment.getComponent(FilterStore.class);
        LiveValue2 selectedTag = store.selectedTag;
        // The main-thread check runs before the live value is read.
        LoadingUtil.checkMainThread();
        // The selected tag is highlighted
        if (model.equals(selectedTag.value)) {
            // The color is set on both branches, so a recycled view never keeps the previous tag's
            // highlight.
            textView.setTextColor(ResourceUtils.getColor(R.color.t_03));
        } else {
            textView.setTextColor(ResourceUtils.getColor(R.color.t_02));
        }
    }
}
