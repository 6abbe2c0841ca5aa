/*
 * Trims and recolors mask markup in an EditText as the user edits. beforeTextChanged records
 * ranges to delete once the edit lands: if the edit starts inside a mask, the mask's earlier part
 * (or only hint text before it) goes, and if it ends inside one, its later part (or hint text
 * after it) goes. afterTextChanged deletes them, rebuilds the color spans and sends the trimmed
 * text to the callback, detached meanwhile so its own edits don't call it again.
 */
package app.mask;

import app.core.Point;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.register.FieldValueSupplier;

import java.util.ArrayList;

import app.util.CollectionUtils;

public final class MaskTextWatcher implements TextWatcher {

	public final MaskText mask;

	public final ArrayList pendingRanges;

	public MaskTextWatcher(MaskText mask) {
		this.mask = mask;
		this.pendingRanges = new ArrayList();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Each loop handles only the first mask that strictly contains its edit boundary, then
		// breaks.
		pendingRanges.clear();
		ArrayList masks = MaskText.findAllMasks(s.toString());
		int end = start + count;
		for (Object mask : masks) {
			MaskText.MaskSpan span = (MaskText.MaskSpan) mask;
			if (span.x >= start) {
				continue;
			}
			if (span.y <= start) {
				continue;
			}
			// For "x[mask]ab[/mask]", deleting "b[/mask]" (8..16) reaches the mask's end, so 1..8
			// is queued too and only "x" remains.
			if (span.y > end) {
				if (TextUtils.equals(span.tag, MaskText.maskHint)) {
					Point point = new Point();
					point.x = Math.min(span.getContentStart(), start);
					point.y = start;
					pendingRanges.add(point);
				}
			} else {
				Point point = new Point();
				point.x = span.x;
				point.y = start;
				pendingRanges.add(point);
			}
			break;
		}
		// Ranges found after this point lie past the edit, so they are shifted by the length
		// change to match the text afterTextChanged sees; earlier ones need no shift.
		int deltaCount = after - count;
		for (Object mask : masks) {
			MaskText.MaskSpan span = (MaskText.MaskSpan) mask;
			if (span.x >= end) {
				continue;
			}
			if (span.y <= end) {
				continue;
			}
			if (span.x < start) {
				if (TextUtils.equals(span.tag, MaskText.maskHint)) {
					Point point = new Point();
					point.x = end;
					int contentEnd = span.getContentEnd();
					point.x += deltaCount;
					point.y = Math.max(contentEnd, end) + deltaCount;
					pendingRanges.add(point);
				}
			} else {
				Point point = new Point();
				int spanEnd = span.y;
				point.x = end + deltaCount;
				point.y = spanEnd + deltaCount;
				pendingRanges.add(point);
			}
			break;
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		mask.editText.removeTextChangedListener(this);
		// Ranges were added in ascending order, so deleting from the last keeps earlier offsets
		// valid.
		for (int index = pendingRanges.size(); --index >= 0; ) {
			Point point = (Point) pendingRanges.remove(index);
			s.delete(point.x, point.y);
		}
		MaskText.MaskColorSpan[] maskColorSpans = s.getSpans(0, s.length(), MaskText.MaskColorSpan.class);
		if (!CollectionUtils.isEmptyArray(maskColorSpans)) {
			for (MaskText.MaskColorSpan maskColorSpan : maskColorSpans) {
				s.removeSpan(maskColorSpan);
			}
		}
		ArrayList masks = MaskText.findAllMasks(s.toString());
		for (Object object : masks) {
			MaskText.MaskSpan maskSpan = (MaskText.MaskSpan) object;
			MaskText.MaskColorSpan colorSpan = new MaskText.MaskColorSpan(MaskText.maskColor);
			s.setSpan(colorSpan, maskSpan.getContentStart(), maskSpan.getContentEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		MaskText.MaskCallback callback = mask.callback;
		if (null != callback) {
			String text = s.toString().trim();
			((FieldValueSupplier) callback).input.setValue(text);
		}
		mask.editText.addTextChangedListener(this);
	}

}
