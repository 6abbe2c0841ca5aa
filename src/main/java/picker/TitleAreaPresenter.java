/*
 * Presenter for the title area, holding the title text and arrow views found during attach.
 * bindModel sets the title from the label of the image state's current selectedTag token, so
 * attach must run first or titleText is still null. selectedTag and options changes go to a
 * CommentCallback and a ViewUpdateAction, both with code 10. Clicks go to a ClickDispatcher with
 * code 8.
 */
package picker;

import app.capture2.ViewUpdateAction;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.ui.ClickDispatcher;
import live.LiveValue2;
import comment2.CommentBasePresenter;
import comment2.CommentCallback;
import parcel2.Token;
import presenter.PresenterScope;

import android.view.View;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public final class TitleAreaPresenter extends CommentBasePresenter {
    public TextView titleText;
    public View arrowView;

    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        LiveValue2 selectedTag = ((PickerState) this.context).imageState.selectedTag;
        LoadingUtil.checkMainThread();
        // selectedTag must hold a token before binding; a null value makes token.label throw.
        Token token = (Token) selectedTag.value;
        this.titleText.setText(token.label);
    }

    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        PickerState pickerState = (PickerState) presenterScope;
        super.attach(view, pickerState);
        this.titleText = (TextView) view.findViewById(R.id.title);
        this.arrowView = view.findViewById(com.jalroto.jalroto.R.id.arrow);
        pickerState.imageState.selectedTag.observers.addObserver(new CommentCallback(10, this));
        pickerState.imageState.options.observers.addObserver(new ViewUpdateAction(10, this));
        ViewUtils.setOnClickListener(view, new ClickDispatcher(8, this), true);
    }
}
