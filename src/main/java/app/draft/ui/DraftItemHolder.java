/*
 * Builds a draft row from child holders and renders the draft's text. The kind-1 holder registers
 * children for the time, text, image area, first image and voice views, plus two holders under id
 * 0 that add click and long-click handling. The kind-0 holder is the text child: it passes the
 * record's text, the hosting activity and the view's text size to MaskText.
 */
package app.draft.ui;

import android.widget.TextView;

import app.base2.BaseActivity;
import app.cache.CacheRecord;
import app.dalsania.list.PresenterListAdapter;
import app.mask.MaskText;
import app.model2.Post;

import com.jalroto.jalroto.R;

public final class DraftItemHolder extends PresenterListAdapter {
    public final int kind;

    // Kind 1 builds the whole draft item, kind 0 binds the masked text
    public DraftItemHolder(int kind) {
        this.kind = kind;
        // Only kind 1 registers children. The kind-0 text child created below takes this early
        // return, so the nesting stops after one level.
        if (kind != 1) {
            return;
        }
        addChild(R.id.time, new DraftContentHolder(1));
        addChild(com.jalroto.jalroto.R.id.text, new DraftItemHolder(0));
        addChild(R.id.image_layout, new ImageLayoutHolder());
        addChild(R.id.image, new DraftContentHolder(0));
        addChild(R.id.voice, new DraftAttachmentHolder());
        addChild(0, new DraftVisibilityHolder());
        addChild(0, new DraftLongClickHolder());
    }

    @Override
    public final void bindModel(Object _model) {
        switch (kind) {
            case 0: {
                Post model = (CacheRecord) _model;
                super.bindModel(model);
                TextView textView = (TextView) rootView;
                // The current text size is passed along so the masked text is built at the size it
                // will be drawn.
                float textSize = textView.getTextSize();
                BaseActivity activity = (BaseActivity) ((DraftViewHolder) context).activity;
                textView.setText(MaskText.buildMaskedText(model.text, activity, textSize));
                return;
            }
            default:
                // Kind 1 only delegates to the base class.
                super.bindModel(_model);
                return;
        }
    }
}
