package app.util;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.settings.FeedSettings;

import com.dream.home.model.FeedMode;
import com.jalroto.jalroto.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import okhttp3.Request;
import okhttp3.internal.http.RequestLine;

import schedulers.AppSchedulers;

/**
 * The app's small static helpers: empty checks, rounding, colours, files, and the Parcelable
 * argument that a screen is started with. A fragment carries it in its arguments, an activity in
 * its intent, both under ARGUMENT. An instance is the Observable transformer of the list loaders:
 * the work on the io scheduler, its result on the main thread.
 */
public final class CollectionUtils<T> implements ObservableTransformer<T, T> {
    public static final String ARGUMENT = "argument";

    /** The calendar day whose dreams the dream list shows and keeps up to date. */
    public static com.dream.feature.model.calendar.CalendarItem calendarItem;

    /**
     * Opens the dreams of a day of the dream calendar: the day's item in the calendar activity's
     * KEY_CALENDAR_INFO becomes calendarItem, which the day's list reads.
     */
    public static void openDateDetail(Activity activity, com.dream.vip.calendar.DateSelectItem date) {
        com.dream.feature.model.calendar.CalendarInfo info = app.json.JsonAdapters.GsonHolder.gson.fromJson(
                activity.getIntent().getStringExtra("KEY_CALENDAR_INFO"), com.dream.feature.model.calendar.CalendarInfo.class);
        for (com.dream.feature.model.calendar.CalendarItem item : info.list) {
            if (item != null && item.dateYear == date.year && item.dateMonth == date.month && item.dateDay == date.day) {
                calendarItem = item;
            }
        }
        activity.startActivity(new android.content.Intent(activity, com.dream.vip.activity.CalendarDayActivity.class));
    }

    /** The attributes of the setting rows, in the order the rows read them. */
    public static final int[] SETTING_ITEM_ATTRS = R.styleable.SettingItem;
    public static final int[] SETTING_ITEM1_ATTRS = R.styleable.SettingItem1;
    /** The spinner background colour of SwipeRefreshLayout, index 0. */
    public static final int[] swipeRefreshLayoutAttrs = androidx.swiperefreshlayout.R.styleable.SwipeRefreshLayout;

    public CollectionUtils() {}

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(AppSchedulers.io).observeOn(AppSchedulers.main);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isEmptyArray(Object[] array) {
        return isEmpty(array);
    }

    /** The videos of a page by their id, so a child can look up its parent; a later duplicate id wins. */
    public static java.util.HashMap<Integer, video.VideoModel> indexById(List<video.VideoModel> videos) {
        java.util.HashMap<Integer, video.VideoModel> map = new java.util.HashMap<>();
        for (video.VideoModel video : videos) {
            map.put(video.id, video);
        }
        return map;
    }

    /** A new list with the mapper applied to each item, in order. */
    public static <T, R> List<R> map(List<T> items, io.reactivex.rxjava3.functions.Function<? super T, ? extends R> mapper) {
        List<R> result = new java.util.ArrayList<>(items.size());
        for (T item : items) {
            try {
                result.add(mapper.apply(item));
            } catch (Throwable e) {
                throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(e);
            }
        }
        return result;
    }

    public static boolean isArrayEmpty(Object[] array) {
        return isEmpty(array);
    }

    public static int round(float value) {
        return Math.round(value);
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int toIntPx(float value) {
        return Math.round(value);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** from at fraction 0, to at fraction 1, the colours between in between. */
    public static int blendColor(float fraction, int from, int to) {
        return (Integer) new ArgbEvaluator().evaluate(fraction, from, to);
    }

    /**
     * Searches the first size entries of sorted keys; a miss gives the bitwise complement of the
     * place where the value would go.
     */
    public static int binarySearch(int[] keys, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /** Wraps a primitive type into its box class; other classes are given back as they are. */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        if (type == int.class) return (Class<T>) Integer.class;
        if (type == long.class) return (Class<T>) Long.class;
        if (type == boolean.class) return (Class<T>) Boolean.class;
        if (type == float.class) return (Class<T>) Float.class;
        if (type == double.class) return (Class<T>) Double.class;
        if (type == short.class) return (Class<T>) Short.class;
        if (type == byte.class) return (Class<T>) Byte.class;
        if (type == char.class) return (Class<T>) Character.class;
        if (type == void.class) return (Class<T>) Void.class;
        return type;
    }

    // The argument a screen is started with.

    /** The argument of a fragment (its arguments) or an activity (its intent), or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getArgs(Object owner) {
        if (owner instanceof Activity) {
            return (T) ((Activity) owner).getIntent().getParcelableExtra(ARGUMENT);
        }
        Bundle arguments = ((Fragment) owner).getArguments();
        return arguments == null ? null : (T) arguments.getParcelable(ARGUMENT);
    }

    public static <T> T getModel(Object owner) {
        return getArgs(owner);
    }

    public static <T> T getArgument(Object owner) {
        return getArgs(owner);
    }

    public static <T> T getFragmentArgs(Object owner) {
        return getArgs(owner);
    }

    public static <T> T getIntentParams(Object owner) {
        return getArgs(owner);
    }

    public static <T> T fromActivity(Object owner) {
        return getArgs(owner);
    }

    public static <T> T getDraft(Object owner) {
        return getArgs(owner);
    }

    public static <T> T getLevelInfo(Object owner) {
        return getArgs(owner);
    }

    public static <T> T findPlacement(Object owner) {
        return getArgs(owner);
    }

    public static <T> T resolveWrapper(Object owner) {
        return getArgs(owner);
    }

    // The feed's ordering mode (MMKV feed_mode), under the names its callers use.
    public static FeedMode getFeedMode() {
        return FeedSettings.getFeedMode();
    }

    public static FeedMode getCurrentUser() {
        return FeedSettings.getFeedMode();
    }

    /** Sets the fragment's argument; the fragment keeps its other arguments. */
    public static void putArgs(Fragment fragment, Parcelable argument) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            arguments.putParcelable(ARGUMENT, argument);
            fragment.setArguments(arguments);
        } else {
            arguments.putParcelable(ARGUMENT, argument);
        }
    }

    /** Ends the screen with a result: result is handed back under the extra "result". */
    public static void launch(Activity activity, Parcelable result) {
        activity.setResult(Activity.RESULT_OK, new android.content.Intent().putExtra("result", result));
        activity.finish();
    }

    public static void putModel(Fragment fragment, Parcelable argument) {
        putArgs(fragment, argument);
    }

    public static void putArgument(Fragment fragment, Parcelable argument) {
        putArgs(fragment, argument);
    }

    public static void putArguments(Fragment fragment, Parcelable argument) {
        putArgs(fragment, argument);
    }

    public static void setFragmentParams(Fragment fragment, Parcelable argument) {
        putArgs(fragment, argument);
    }

    public static void attachValue(Fragment fragment, Parcelable argument) {
        putArgs(fragment, argument);
    }

    // Files.

    /** Copies from into to; false when that fails. */
    public static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The MD5 of the text, in lower-case hex: a file name that the same text always gets. */
    public static String hashName(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toFileName(String text) {
        return hashName(text);
    }

    /**
     * Joins the recorded PCM segments (16 kHz, mono, 16 bit, in order) into one WAV file at
     * wavPath.
     */
    public static void pcmToWav(String wavPath, List<?> pcmFiles) {
        long dataLength = 0;
        for (Object path : pcmFiles) {
            dataLength += new File(path.toString()).length();
        }
        audio.WavHeader header = new audio.WavHeader();
        header.riffSize = (int) (dataLength + 36);
        header.fmtSize = 16;
        header.audioFormat = 1;
        header.numChannels = 1;
        header.sampleRate = 16000;
        header.byteRate = 16000 * 2;
        header.blockAlign = 2;
        header.bitsPerSample = 16;
        header.dataSize = (int) dataLength;
        try (OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header.toBytes());
            byte[] buffer = new byte[8192];
            for (Object path : pcmFiles) {
                try (InputStream in = new FileInputStream(path.toString())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("pcm to wav failed: " + wavPath, e);
        }
    }

    /** The HTTP request line of a request, as OkHttp writes it: "GET https://host/path HTTP/1.1". */
    public static String requestLine(Request request, Proxy.Type proxyType) {
        return RequestLine.INSTANCE.get(request, proxyType);
    }
    /** The comments of a list keyed by their id, so a reply's parent chain can be walked. */
    public static java.util.HashMap<Integer, video.VideoModel> toIdMap(List<video.VideoModel> items) {
        java.util.HashMap<Integer, video.VideoModel> map = new java.util.HashMap<>();
        for (video.VideoModel item : items) {
            map.put(item.id, item);
        }
        return map;
    }
}
