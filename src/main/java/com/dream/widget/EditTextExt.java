/*
 * Text field that paints a row of tappable icons along its right edge and runs an action for each.
 * initAttributes reads a flag value, adds a clear action and a password toggle action in that
 * order, then reapplies padding so the text stops short of the icons. onDraw puts each action in a
 * 36dp slot counted from the right. onTouchEvent finds the slot under a down event and keeps it as
 * pressedAction, then runs its onClick on up or its onCancel on cancel. Each action draws its own
 * drawable and changes the field through the outer instance.
 */
package com.dream.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalroto.jalroto.R;

import java.util.ArrayList;


import app.util.CollectionUtils;

public class EditTextExt extends AppCompatEditText {
    /**
     * List order sets position: the last action gets the rightmost slot.
     */
    public final ArrayList<EditTextAction> actions = new ArrayList<>();
    /**
     * Set only from a down on an icon until the next up or cancel; while it is set, touch events
     * are consumed here.
     */
    public EditTextAction pressedAction = null;

    public EditTextExt(Context context) {
        super(context, null);
        this.initAttributes(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.EditTextExt);
        // 标志位：1 清除按钮，2 密码显示切换
        int actionFlags = styledAttrs.getInt(0, 0);
        // Flags combine: a value of 3 adds both actions, clear first, so the password toggle ends
        // up rightmost.
        if ((actionFlags & 1) == 1) {
            this.actions.add(new ClearTextAction());
        }

        if ((actionFlags & 2) == 2) {
            this.actions.add(new PasswordToggleAction());
        }

        // Passing the current padding back through the overridden setPadding adds the icon space
        // on the right; it must come after the adds, because that space depends on actions.size().
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
        styledAttrs.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        float density = this.getResources().getDisplayMetrics().density;
        // Slots are 36dp while the icons are 24dp, so the 6dp offset centers an icon in its slot,
        // since (36 - 24) / 2 = 6.
        float iconSize = 36f * density;
        float offset = 6f * density;

        for (int i = 0; i < this.actions.size(); i++) {
            canvas.save();
            // Slot i starts (size - i) slots from the right edge; with two actions on a 300px
            // field at density 1, the icons are drawn at x 234 and 270. Adding the scroll keeps
            // them fixed on screen while the text scrolls.
            float left = (float) width - (float) (this.actions.size() - i) * iconSize + offset + this.getScrollX();
            float top = ((float) height - iconSize) / 2f + offset + this.getScrollY();
            canvas.translate(left, top);
            this.actions.get(i).draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.actions.isEmpty()) {
            switch (event.getActionMasked()) {
                // Action 0 (down) hit-tests each slot as a full 36dp square, without the 6dp
                // drawing offset.
                case 0:
                    float x = event.getX();
                    float y = event.getY();
                    int width = this.getWidth();
                    int height = this.getHeight();
                    float density = this.getResources().getDisplayMetrics().density;

                    for (int i = 0; i < this.actions.size(); i++) {
                        EditTextAction action = this.actions.get(i);
                        float iconSize = 36f * density;
                        float left = (float) width - (float) (this.actions.size() - i) * iconSize;
                        float top = ((float) height - iconSize) / 2f;
                        if (x >= left && x <= left + iconSize && y >= top && y <= top + iconSize) {
                            action.onPress();
                            this.pressedAction = action;
                        }
                    }
                    break;
                // Action 1 (up) turns a press that began on an icon into a click, wherever the
                // finger is lifted.
                case 1:
                    if (this.pressedAction != null) {
                        this.pressedAction.onClick();
                        this.pressedAction = null;
                    }
                    break;
                // Action 3 (cancel) undoes the press without running the action.
                case 3:
                    if (this.pressedAction != null) {
                        this.pressedAction.onCancel();
                        this.pressedAction = null;
                    }
                    break;
                default:
                    break;
            }

            // After up or cancel pressedAction is already cleared, so those events still reach the
            // text field; only a down on an icon is kept from it.
            if (this.pressedAction != null) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    // 右侧为操作图标预留空间
    @Override
    public final void setPadding(int endPadding, int leftPadding, int rightPadding, int bottomPadding) {
        float density = this.getResources().getDisplayMetrics().density;
        // Any right value passed in gets 36dp per action added before rounding; e.g. two actions
        // at density 2 with rightPadding 10 give 36*2*2+10 = 154. Callers should pass only the
        // padding wanted for the text.
        int includeRtlPadding = CollectionUtils.roundToInt((float) 36 * this.actions.size() * density + rightPadding);
        super.setPadding(endPadding, leftPadding, includeRtlPadding, bottomPadding);
    }

    public EditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    /**
     * An inner class so that actions can reach the field; draw gets a canvas already moved to the
     * icon's top-left corner.
     */
    public abstract class EditTextAction {
        public abstract void draw(Canvas x0);

        public abstract void onClick();

        public abstract void onPress();

        public abstract void onCancel();
    }

    public final class PasswordToggleAction extends EditTextAction {

        public Drawable openIcon;
        public Drawable closedIcon;
        public Drawable currentIcon;

        /**
         * Creating the toggle also switches the field to masked password input, which matches the
         * closed icon it starts with.
         */
        public PasswordToggleAction() {
            openIcon = getResources().getDrawable(R.drawable.ic_eye_open, null);
            closedIcon = getResources().getDrawable(R.drawable.ic_eye_close, null);
            currentIcon = closedIcon;
            float density = getResources().getDisplayMetrics().density;
            int iconSize = CollectionUtils.roundToInt(24f * density);
            openIcon.setBounds(0, 0, iconSize, iconSize);
            closedIcon.setBounds(0, 0, iconSize, iconSize);
            EditTextExt.this.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            EditTextExt.this.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        @Override
        public final void draw(Canvas canvas) {
            currentIcon.draw(canvas);
        }

        @Override
        public final void onPress() {
            // An alpha of 76 out of 255 dims the icon while pressed; onClick and onCancel set it
            // back to 255.
            currentIcon.setAlpha(76);
            EditTextExt.this.invalidate();
        }

        @Override
        public final void onClick() {
            currentIcon.setAlpha(255);
            // The open icon means the text is shown, so a click from open masks the text again and
            // a click from closed reveals it by removing the transformation.
            if (currentIcon == openIcon) {
                currentIcon = closedIcon;
                EditTextExt.this.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                currentIcon = openIcon;
                EditTextExt.this.setTransformationMethod(null);
            }
        }

        @Override
        public final void onCancel() {
            currentIcon.setAlpha(255);
            EditTextExt.this.invalidate();
        }
    }

    public final class ClearTextAction extends EditTextAction {

        public Drawable clearIcon;

        public ClearTextAction() {
            clearIcon = getResources().getDrawable(R.drawable.ic_delete_0, null);

            float density = getResources().getDisplayMetrics().density;
            int iconSize = CollectionUtils.roundToInt(24f * density);

            clearIcon.setBounds(0, 0, iconSize, iconSize);
        }

        @Override
        public final void onPress() {
            clearIcon.setAlpha(76);
            EditTextExt.this.invalidate();
        }

        @Override
        public final void onClick() {
            clearIcon.setAlpha(255);
            EditTextExt.this.invalidate();
            // After the text is cleared, draw stops showing the icon, since it draws only while
            // the text is non-empty.
            EditTextExt.this.setText(null);
        }

        @Override
        public final void onCancel() {
            clearIcon.setAlpha(255);
            EditTextExt.this.invalidate();
        }

        @Override
        public final void draw(Canvas canvas) {
            Editable text = EditTextExt.this.getText();
            if (text.length() > 0) {
                clearIcon.draw(canvas);
            }
        }
    }
}
