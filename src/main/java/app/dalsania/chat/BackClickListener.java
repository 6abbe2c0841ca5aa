/*
 * Click listener for the chat screen's back button; it finishes the activity that hosts the given
 * chat fragment.
 */
package app.dalsania.chat;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final DalsaNiaChatFragment fragment;

    public BackClickListener(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
