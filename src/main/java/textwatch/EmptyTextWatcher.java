/*
 * All three TextWatcher callbacks have empty bodies, so an instance used as-is ignores every edit;
 * the methods stay non-final so subclasses can override them.
 */
package textwatch;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的文本监听器，子类只需覆写关心的回调
 */
public class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
