/*
 * Acts on a value handed to a ThrowingConsumer, chosen by kind; only kind 6 does anything, and it
 * expects its target to be a RegisterButtonBinder and the value a Throwable.
 */
package app.dalsania.list;

import app.register.RegisterButtonBinder;

import com.jalroto.jalroto.util.ToastUtil;

import lf.ThrowingConsumer;

/**
 * Login results, chosen by kind. 6 (a RegisterButtonBinder): the password login failed, and its
 * message is shown.
 */
public final class ResultCallback implements ThrowingConsumer {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 6: {
                RegisterButtonBinder binder = (RegisterButtonBinder) target;
                // A value that is not a Throwable throws ClassCastException here, before anything
                // is logged or shown.
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                ToastUtil.showToast(throwable.getMessage());
                break;
            }
        }
    }
}
