/*
 * Holds the observable state of the publish screen: the visibility type, which starts as PUBLIC,
 * the text, the chosen topic, the image list, which starts empty, the image source, a count and
 * the hidden flag, plus a ContentState for the media picker. The other LiveValue2 fields are
 * created without a starting value.
 */
package publish2;

import app.state.ContentState;
import live.LiveValue2;

import app.media.MediaInfo;

import app.model2.PostImage;

import com.dream.feature.model.publish.PublishType;
import com.dream.publish.model.ImageSource;

import java.util.ArrayList;
import java.util.List;

public final class PublishViewModel {

    public final LiveValue2<PublishType> publishType = new LiveValue2(PublishType.PUBLIC);

    public final LiveValue2<String> text = new LiveValue2();

    public final LiveValue2<MediaInfo> selectedTopic = new LiveValue2();
    public final LiveValue2<List<PostImage>> images = new LiveValue2(new ArrayList());

    public final LiveValue2<ImageSource> imageSource = new LiveValue2();
    public final LiveValue2<Integer> count = new LiveValue2();
    /** 1 when an administrator hid the dream; its visibility can then not be changed. */
    public final LiveValue2<Integer> hiddenState = new LiveValue2();

    public final ContentState mediaPicker = new ContentState();


    public PublishViewModel() {
        super();
    }}
