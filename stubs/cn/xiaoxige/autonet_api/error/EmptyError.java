package cn.xiaoxige.autonet_api.error;

/** Stand-in for the AutoNet library's "no data" error (see abstracts.AbsAutoNetCallback). */
public class EmptyError extends RuntimeException {
    public EmptyError() {
        super("empty");
    }
}
