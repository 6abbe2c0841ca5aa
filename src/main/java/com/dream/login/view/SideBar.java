/*
 * Draws a vertical column of index letters and, while a finger moves over it, maps the touch
 * height to a letter, scrolls a NationSelectFragment's list to that letter's group header and
 * shows the letter in an optional hint view. dispatchTouchEvent updates touching and currentIndex
 * and invalidates; onDraw reads both to swap the background and highlight the current letter. Any
 * listener set must be a NationSelectFragment.LetterTouchListener, because it is cast to that
 * type. onMeasure sizes the view from the letter count, letterHeight and padding.
 */
package com.dream.login.view;

import app.account.ui.NationSelectFragment;
import app.core.DebugLog;
import app.core.ScreenMetrics;
import ui.nation.NationAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SideBar extends View {
    public Context context;
    public String[] letters;
    public boolean touching;
    public int letterHeight;
    public int padding;
    public int textColor;
    public int textSize;
    public int touchColor;
    public int currentIndex;
    public Typeface typeface;
    public Paint paint;
    public OnTouchingLetterChangedListener listener;
    public TextView hintView;
    public int touchedBackgroundResId;
    public Drawable touchedBackground;
    public boolean hasTouchedBackground;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.textColor = parseColor("#333333");
        this.touching = false;
        // Raw pixels, as Paint.setTextSize takes them; not scaled by density.
        this.textSize = 28;
        this.touchColor = parseColor("#333333");
        this.typeface = Typeface.DEFAULT_BOLD;
        this.letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        this.currentIndex = -1;
        this.paint = new Paint();
        this.context = context;
        if (ScreenMetrics.isDarkMode(this.context)) {
            this.textColor = parseColor("#9FA0A1");
        }
        // Rounded to whole pixels: scaledDensity 3.0 gives letterHeight 30, and density 2.75 gives
        // padding 5 * 2.75 + 0.5 = 14.25, truncated to 14.
        this.letterHeight = (int)(context.getResources().getDisplayMetrics().scaledDensity * 10.0f + 0.5f);
        this.padding = (int)(context.getResources().getDisplayMetrics().density * 5.0f + 0.5f);
    }

    /**
     * Adds a leading "#" when absent, so "333333" parses as "#333333"; empty or null input, or
     * input that fails to parse, falls back to white.
     */
    public static int parseColor(String s) {
        if (!TextUtils.isEmpty((CharSequence)s)) {
            s = s.trim();
            try {
                if (!s.contains("#")) {
                    s = "#" + s;
                }
                return Color.parseColor(s);
            }
            catch (Exception ex) {
                DebugLog.logIfEnabled("SideBar", ex.getMessage());
            }
        }
        return Color.parseColor("#ffffff");
    }

    /**
     * One letterHeight plus padding per letter and one trailing padding: 27 letters at 30 and 14
     * give 27 * 44 + 14 = 1202.
     */
    private int getContentHeight() {
        final int length = this.letters.length;
        final int letterHeight = this.letterHeight;
        final int padding = this.padding;
        return length * (letterHeight + padding) + padding;
    }

    /**
     * Estimates width as the longest letter's character count times textSize, so single-character
     * letters at 28 give 28 pixels.
     */
    private int getContentWidth() {
        int n = 0;
        for (final String s : this.letters) {
            if (s.length() > n) {
                n = s.length();
            }
        }
        return n * this.textSize;
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        final float y = motionEvent.getY();
        final int currentIndex = this.currentIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y into a letter slot: with height 1000 and 27 letters, y 500 gives 13.5,
        // truncated to 13, the letter N. Truncation toward zero also maps small negative y to 0,
        // while y at or past the height gives an index the range check rejects.
        final int n = (int)(y / this.getHeight() * this.letters.length);
        // Action 1 is ACTION_UP; every other action counts as touching.
        if (action != 1) {
            this.touching = true;
            // Work happens only when the slot changes, so moving within one letter repeats no
            // scroll.
            if (currentIndex != n && n >= 0 && n < this.letters.length) {
                if (listener != null) {
                    final String s = this.letters[n];
                    final NationSelectFragment.LetterTouchListener letterTouchListener = (NationSelectFragment.LetterTouchListener)listener;
                    Log.i(NationSelectFragment.TAG, "clicked letter: " + s);
                    final NationSelectFragment fragment = letterTouchListener.fragment;
                    int n2 = 0;
                    try {
                        // find the group header for the touched letter, falling back to the top
                        int n3;
                        while (true) {
                            n3 = n2;
                            // A linear scan over all items; the first GroupItem whose text equals
                            // the letter wins.
                            if (n2 >= fragment.allItems.size()) {
                                n3 = 0;
                                break;
                            }
                            final NationAdapter.Item item = (NationAdapter.Item)fragment.allItems.get(n2);
                            if (item instanceof NationAdapter.GroupItem && TextUtils.equals((CharSequence)s, (CharSequence)((NationAdapter.GroupItem)item).text)) {
                                n3 = n2;
                                break;
                            }
                            ++n2;
                        }
                        Log.i(NationSelectFragment.TAG, "scroll to pos: " + n3);
                        ((LinearLayoutManager)fragment.allRecycler.getLayoutManager()).scrollToPositionWithOffset(n3, 0);
                    }
                    catch (Exception ex) {
                        Log.e(NationSelectFragment.TAG, ex.getMessage());
                    }
                }
                if (this.hintView != null) {
                    this.hintView.setText((CharSequence)this.letters[n]);
                    // 0 is VISIBLE; on release 4 is INVISIBLE, which keeps the hint's layout
                    // space.
                    this.hintView.setVisibility(0);
                }
                this.currentIndex = n;
                this.invalidate();
            }
        }
        else {
            this.touching = false;
            this.currentIndex = -1;
            this.invalidate();
            if (this.hintView != null) {
                this.hintView.setVisibility(4);
            }
        }
        // Returning true consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = this.getWidth();
        // With a touched background set, it is shown while touching and removed otherwise,
        // replacing any background set elsewhere.
        if (this.touching) {
            if (this.hasTouchedBackground) {
                this.setBackground(this.touchedBackground);
            }
        }
        else if (this.hasTouchedBackground) {
            this.setBackground((Drawable)null);
        }
        for (int i = 0; i < this.letters.length; ++i) {
            this.paint.setColor(this.textColor);
            this.paint.setTypeface(this.typeface);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize((float)this.textSize);
            if (i == this.currentIndex) {
                this.paint.setColor(this.touchColor);
                this.paint.setFakeBoldText(true);
            }
            // Centers each letter horizontally; the baseline of letter i sits at (letterHeight +
            // padding) * (i + 1), so with 30 and 14 the first is at 44 and the 27th at 1188.
            final float x = width / 2 - this.paint.measureText(this.letters[i]) / 2.0f;
            final int letterHeight = this.letterHeight;
            final int padding = this.padding;
            canvas.drawText(this.letters[i], x, (float)((letterHeight + padding) * (i + 1)), this.paint);
            // Reset so the highlight color and fake bold of the current letter do not carry over
            // to the next one.
            this.paint.reset();
        }
    }

    @Override
    public final void onMeasure(int n, final int n2) {
        super.onMeasure(n, n2);
        final int mode = View.MeasureSpec.getMode(n);
        final int size = View.MeasureSpec.getSize(n);
        switch (mode) {
            // MIN_VALUE is AT_MOST: the width becomes the content estimate regardless of the
            // offered size.
            case Integer.MIN_VALUE: {
                n = this.getContentWidth();
                break;
            }
            case 1073741824: {
                // An exact width is used as given.
                n = size;
                break;
            }
            case 0: {
                n = size;
                break;
            }
            default: {
                n = 0;
                break;
            }
        }
        final int mode2 = View.MeasureSpec.getMode(n2);
        final int size2 = View.MeasureSpec.getSize(n2);
        int n3 = 0;
        switch (mode2) {
            case Integer.MIN_VALUE: {
                n3 = this.getContentHeight();
                break;
            }
            case 1073741824: {
                // An exact height is capped at the content height, e.g. 1500 offered with 1202
                // needed measures 1202.
                n3 = Math.min(this.getContentHeight(), size2);
                break;
            }
            case 0: {
                n3 = size2;
                break;
            }
            default: {
                n3 = 0;
                break;
            }
        }
        this.setMeasuredDimension(n, n3);
    }

    public void setLetters(final String[] letters) {
        this.letters = letters;
        this.invalidate();
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextColor(final int textColor) {
        this.textColor = textColor;
    }

    /**
     * Also sets letterHeight to the same pixel value, replacing the density-scaled default, so row
     * spacing follows the text size.
     */
    public void setTextSize(final int n) {
        this.textSize = n;
        this.letterHeight = n;
        this.invalidate();
    }

    public void setTextView(final TextView hintView) {
        this.hintView = hintView;
    }

    public void setTouchColor(final int touchColor) {
        this.touchColor = touchColor;
    }

    public void setTouchedBackgroundDrawableResource(final int touchedBackgroundResId) {
        // Resource 0 only sets hasTouchedBackground and keeps whatever drawable was loaded before,
        // so with none loaded the background is cleared on draw; repeating the current nonzero id
        // does nothing.
        if (touchedBackgroundResId == 0 || touchedBackgroundResId != this.touchedBackgroundResId) {
            if (touchedBackgroundResId != 0) {
                this.touchedBackground = this.context.getResources().getDrawable(touchedBackgroundResId);
            }
            this.hasTouchedBackground = true;
            this.touchedBackgroundResId = touchedBackgroundResId;
        }
    }

    public void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
    }

    public interface OnTouchingLetterChangedListener {
    }
}
