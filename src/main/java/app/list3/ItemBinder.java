/*
 * Base list presenter, switched by kind. Kind 3 shows a picked PostImage in an ImageCutLayout,
 * setting its raw and quick aspect ratios and loading the image from its file path. The
 * no-argument constructor produces kind 2 with a TopicTagBinder child on the text view. Every
 * other kind only runs the base binding.
 */
package app.list3;

import app.dalsania.list.PresenterListAdapter;
import app.filter.FilterStore;
import app.model2.PostImage;
import app.topic.ui.TopicTagBinder;
import app.ui.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.dream.widget.ImageCutLayout;
import com.jalroto.jalroto.R;
import photopick2.PickViewHolder;

import java.io.File;

public class ItemBinder extends PresenterListAdapter {
    public final int kind;

    public final FilterStore getRepository() {
        // Fetches the FilterStore component from the fragment of a PickViewHolder context, so the
        // context must be of that type.
        return (FilterStore) ((BaseFragment) ((PickViewHolder) this.context).fragment).getComponent(FilterStore.class);
    }

    public ItemBinder(int kind) {
        this.kind = kind;
    }

    public ItemBinder() {
        this.kind = 2;
        addChild(R.id.text, new TopicTagBinder());
    }

    @Override // app.dalsania.list.PresenterListAdapter
    public void bindModel(Object model) {
        switch (this.kind) {
            case 3:
                PostImage imageInfo = (PostImage) model;
                super.bindModel(imageInfo);
                ImageCutLayout imageCutLayout = (ImageCutLayout) this.rootView;
                imageCutLayout.setRawAspect(imageInfo.rawAspectRatio);
                imageCutLayout.setQuickAspect(imageInfo.aspectRatio, false);
                // The image is read from the local file path, not a URL, and loaded into the
                // layout's inner ImageView.
                Glide.with(imageCutLayout).load(new File(imageInfo.path)).into(imageCutLayout.getImageView());
                return;
            default:
                super.bindModel(model);
                return;
        }
    }
}
