package rx;

import app.net.ErrorHandler;

import lf.ThrowingConsumer;

/**
 * The error end of a server call: the failure goes to ErrorHandler, which shows the server's
 * message, or the generic failure text for any other error. type and target name the call site.
 */
public final class ErrorConsumer implements ThrowingConsumer<Throwable> {
    public final int type;
    public final Object target;

    public ErrorConsumer(int type) {
        this(type, null);
    }

    public ErrorConsumer(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Throwable throwable) {
        ErrorHandler.handleError(throwable);
    }
}
