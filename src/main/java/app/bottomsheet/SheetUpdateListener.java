package app.bottomsheet;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Slide-out frames (kind 0): the dimmed backdrop fades with the content as it goes down.
 */
public final class SheetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final BottomSheetFragment sheet;

    public SheetUpdateListener(int kind, BottomSheetFragment sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        updateBackdrop(sheet);
    }

    /** The backdrop's alpha is the shown part of the content: opaque when up, clear when down. */
    static void updateBackdrop(BottomSheetFragment sheet) {
        View content = sheet.contentView;
        View root = sheet.getView();
        if (content == null || root == null || content.getHeight() == 0) {
            return;
        }
        Drawable backdrop = root.getBackground();
        if (backdrop != null) {
            float shown = 1f - Math.max(0f, Math.min(1f, content.getTranslationY() / content.getHeight()));
            backdrop.setAlpha((int) (255 * shown));
        }
    }
}
