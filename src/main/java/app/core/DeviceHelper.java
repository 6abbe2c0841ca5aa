package app.core;

import com.jalroto.jalroto.R;

/** The attributes the recording views read, in the order they read them. */
public final class DeviceHelper {
    public static final int[] recordButtonAttrs = R.styleable.RecordButton;
    public static final int[] recordProgressAttrs = R.styleable.RecordProgress;

    private DeviceHelper() {}
}
