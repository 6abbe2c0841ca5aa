/*
 * Click listener on the image preview overlay that closes it by setting the whole preview layout
 * to GONE.
 */
package app.dalsania.chat;

import android.view.View;

public final class PreviewCloseListener implements View.OnClickListener {
    public final DalsaNiaChatFragment fragment;

    public PreviewCloseListener(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.previewLayout.setVisibility(View.GONE);
    }

}
