package app.mask;

import app.core.BitmapUtils;
import app.core.Point;
import app.core.ResourceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.util.CollectionUtils;

public final class MaskText {

	/**
	 * Resolved once when the class loads; the watcher compares a mask's inner text with maskHint
	 * to spot an unfilled mask.
	 */
	public static final String maskHint  = ResourceUtils.getString(R.string.mask_hint);
	public static final int    maskColor = ResourceUtils.getColor(R.color.c_6b5acd);

	public final float        textSize;
	public final MaskCallback callback;
	public final EditText     editText;

	public MaskText(MaskConfig config) {
		this.textSize = config.textSize;
		this.callback = config.callback;
		this.editText = config.editText;
	}

	/**
	 * Measures with no size limit, lays out at the measured size and draws into a bitmap of
	 * exactly that size; the view is left holding the given text.
	 */
	public static Bitmap renderToBitmap(TextView textView, String text) {
		textView.setText(text);
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(measureSpec, measureSpec);
		textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		textView.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The same measure, layout and capture steps as renderToBitmap, over the placeholder layout
	 * with both side TextViews set to the given pixel size.
	 */
	public static Bitmap createPlaceholderBitmap(Context context, float textSize) {
		View view = LayoutInflater.from(context).inflate(R.layout.mask_placeholder, null);
		((TextView) view.findViewById(R.id.left)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		((TextView) view.findViewById(R.id.right)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(measureSpec, measureSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return BitmapUtils.captureView(view);
	}

	public static SpannableStringBuilder buildMaskedText(String text,
																											 Context context,
																											 float textSize) {
		// Null text becomes an empty builder, and both finders return empty lists for null or
		// empty text, so then no spans are set.
		SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
		ArrayList masks = findAllMasks(text);
		ArrayList infos = findMaskInfos(text);
		if (!CollectionUtils.isEmptyList(masks)) {
			TextView textView = new TextView(context);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textView.setTextColor(maskColor);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			for (Object mask : masks) {
				MaskSpan maskSpan = (MaskSpan) mask;
				ImageSpan leftSpan = new ImageSpan(context, renderToBitmap(
						textView, "【"));
				// For "x[mask]ab[/mask]" the mask runs from 1 to 16: the left image covers 1..7,
				// the color 9's left side 7..9 and the right image 9..16.
				ssb.setSpan(leftSpan, maskSpan.x, maskSpan.getContentStart(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ImageSpan rightSpan = new ImageSpan(context, renderToBitmap(
						textView, "】"));
				ssb.setSpan(rightSpan, maskSpan.getContentEnd(), maskSpan.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				MaskColorSpan colorSpan = new MaskColorSpan(maskColor);
				ssb.setSpan(colorSpan, maskSpan.getContentStart(), maskSpan.getContentEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		if (!CollectionUtils.isEmptyList(infos)) {
			// The placeholder layout is captured once at its natural size and that one bitmap
			// backs every placeholder span.
			View view = LayoutInflater.from(context).inflate(R.layout.mask_placeholder, null);
			int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(measureSpec, measureSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			Bitmap bitmap = BitmapUtils.captureView(view);
			for (int index = infos.size(); --index >= 0; ) {
				Point point = (Point) infos.get(index);
				ImageSpan span = new ImageSpan(context, bitmap);
				ssb.setSpan(span, point.x, point.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return ssb;
	}

	/**
	 * Each search resumes after the previous closing tag, so spans never overlap and nesting is
	 * not tracked: "[mask]a[mask]b[/mask]" yields one span whose tag is "a[mask]b". An opening tag
	 * with no closing tag after it stops the scan.
	 */
	public static ArrayList findMasks(int type, String text) {
		ArrayList masks = new ArrayList();
		if (TextUtils.isEmpty(text)) {
			return masks;
		}
		String maskStart = type == 0 ? "[mask]" : "<mask>";
		String maskEnd = type == 0 ? "[/mask]" : "</mask>";
		int beginIndex = 0;
		int endIndex = 0;
		while (beginIndex < text.length()) {
			int startIndex = text.indexOf(maskStart, beginIndex);
			if (startIndex == -1) {
				break;
			}
			endIndex = text.indexOf(maskEnd, startIndex + maskStart.length());
			if (endIndex == -1) {
				break;
			}
			MaskSpan maskSpan = new MaskSpan(type);
			maskSpan.x = startIndex;
			maskSpan.y = endIndex + maskEnd.length();
			maskSpan.tag = text.substring(startIndex + maskStart.length(), endIndex);
			masks.add(maskSpan);
			beginIndex = maskSpan.y;
		}
		return masks;
	}

	/**
	 * Type 0 spans come first, then the others, so with both kinds present the list is not in text
	 * order.
	 */
	public static ArrayList findAllMasks(String text) {
		ArrayList allMasks = findMasks(0, text);
		ArrayList masks = findMasks(1, text);
		allMasks.addAll(masks);
		return allMasks;
	}

	public static ArrayList findMaskInfos(String text) {
		ArrayList infos = new ArrayList();
		if (TextUtils.isEmpty(text)) {
			return infos;
		}
		int index = 0;
		while (true) {
			int start = text.indexOf("【戴面具的信息】", index);
			if (start == -1) {
				break;
			}
			Point info = new Point();
			info.x = start;
			// 8 is the placeholder string's length, so each Point spans one whole occurrence and
			// the next search starts after it.
			info.y = start + 8;
			infos.add(info);
			index = info.y;
		}
		return infos;
	}

	public static String replaceMaskInfos(String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		StringBuilder builder = new StringBuilder(text);
		ArrayList masks = findAllMasks(text);
		// Sorting by start and editing from the last span back keeps the offsets of spans not yet
		// replaced valid; "[mask]a[/mask]" (14 chars) becomes the 8-char placeholder.
		Collections.sort(masks, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				return ((MaskSpan) a).x - ((MaskSpan) b).x;
			}
		});
		for (int index = masks.size(); --index >= 0; ) {
			MaskSpan maskSpan = (MaskSpan) masks.get(index);
			builder.delete(maskSpan.x, maskSpan.y);
			builder.insert(maskSpan.x, "【戴面具的信息】");
		}
		return builder.toString();
	}

	/**
	 * A class of its own lets the watcher find and remove just these color spans while other
	 * ForegroundColorSpans stay.
	 */
	public static final class MaskColorSpan extends ForegroundColorSpan {

		public MaskColorSpan(int color) {
			super(color);
		}
	}

	/**
	 * x is the opening tag's start and y the index just past the closing tag; tag holds the text
	 * between, and type picks which tag lengths the content bounds use.
	 */
	public static final class MaskSpan extends Point {

		public final  int    type;
		public        String tag;

		public MaskSpan(int type) {
			this.type = type;
		}

		public final int getContentStart() {
			return x + (type == 0 ? "[mask]" : "<mask>").length();
		}

		public final int getContentEnd() {
			return y - (type == 0 ? "[/mask]" : "</mask>").length();
		}
	}

	/**
	 * A non-null callback must also be a FieldValueSupplier, because MaskTextWatcher casts it to
	 * one.
	 */
	public interface MaskCallback {
	}

	/**
	 * Read once by the MaskText constructor; changing it later does not reach an existing
	 * MaskText.
	 */
	public static final class MaskConfig {
		public float        textSize;
		public MaskCallback callback;
		public EditText     editText;
	}
}
