/*
 * Fills the text input from draft.text as masked text with the cursor at the end. It then builds a
 * MaskText from a config pointing at the EditText, its text size and a FieldValueSupplier over
 * draft.text. A MaskTextWatcher is attached for later edits, and an ActionRunnable holding the
 * MaskText is added to draft.mediaPicker's observers. Binding posts a ListenerHandler to the main
 * thread 400 ms later.
 */
package app.publish2;

import android.widget.EditText;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import app.core.MainThread;
import app.mask.MaskText;
import app.mask.MaskTextWatcher;
import app.register.FieldValueSupplier;
import app.bottomsheet.ActionRunnable;
import app.resetpassword.ResetStepPresenter;

import live.LiveValue2;

import app.handler.ListenerHandler;

public final class TextInputBinder extends ResetStepPresenter<EditText, Void, ComposeState> {
    public TextInputBinder() {
        super(5);
    }

    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        MainThread.handler.postDelayed(new ListenerHandler(9, this), 400L);
    }

    @Override
    public final void attach(android.view.View view, ComposeState scope) {
        super.attach(view, scope);
        EditText editText = (EditText) view;
        LiveValue2 value = scope.draft.text;
        LoadingUtil.checkThread();

        editText.setText(MaskText.buildMaskedText(
            (String)value.value,
            (BaseActivity)scope.owner,
            editText.getTextSize()
        ));
        // setText moves the cursor to the start, so it is moved after the last character.
        editText.setSelection(editText.getText().length());

        MaskText.MaskConfig config = new MaskText.MaskConfig();
        LiveValue2<String> source = scope.draft.text;
        config.callback = new FieldValueSupplier(source, 2);
        config.editText = editText;
        config.textSize = editText.getTextSize();
        if (config.editText == null) {
            throw new NullPointerException("call setTarget() to set a nonnull target before build.");
        } else {
            MaskText maskText = new MaskText(config);
            // The watcher is added after the initial setText, so the loaded draft text does not
            // reach it as an edit.
            maskText.editText.addTextChangedListener(new MaskTextWatcher(maskText));
            scope.draft.mediaPicker.observers.add(new ActionRunnable(4, maskText));
        }
    }
}
