package app.ui.bottomsheet;

import android.view.View;

import androidx.core.view.c1_2;
import androidx.core.view.d1_2;

import java.util.Iterator;
import java.util.List;

public final class ViewTranslationHelper extends c1_2.b_2 {
    public int currentOffset;
    public int initialTop;
    public final int[] location;
    public final View view;

    public ViewTranslationHelper(View view) {
        this.location = new int[2];
        this.view = view;
    }

    // Moves the view from its start offset back to 0 while an IME animation runs.
    @Override
    public d1_2 a(d1_2 insets, List<c1_2> list) {
        Iterator<c1_2> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            c1_2 animation = it.next();
            // Mask 8 is WindowInsetsCompat.Type.ime(); only the first IME animation in the list
            // drives the translation.
            if ((animation.a.c() & 8) != 0) {
                this.view.setTranslationY(uc.b_2.b(animation.a.b(), this.initialTop, 0));
                break;
            }
        }
        // The insets pass through unchanged.
        return insets;
    }
}
