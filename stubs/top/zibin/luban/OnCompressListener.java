package top.zibin.luban;

import java.io.File;

/** Stand-in for the Luban library's compression callback (see Luban). */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
