/*
 * Lists DreamInfo records as rows showing a day count, the content text, voice and picture markers
 * and a first-photo thumbnail. It reads the list given to the constructor by reference, so callers
 * that change that list must notify the adapter. A long press on a row's content goes to
 * RecoverDreamLongClickListener, which reaches the hosting fragment through the listener field.
 */
package app.vip.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.model.DreamInfo;
import app.dream.model.DreamPhoto;
import app.dream.model.DreamVoice;
import com.bumptech.glide.Glide;
import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.List;

public final class DreamRecordAdapter extends RecyclerView.Adapter {
    /**
     * While null, long presses do nothing; when set, it must be a
     * RecycleListFragment.DreamActionHandler, because the long-click listener casts it to that
     * type.
     */
    public DreamActionListener listener;
    public List<DreamInfo> dreams;

    /**
     * Declares no methods; it only types the handler stored in listener.
     */
    public interface DreamActionListener {
    }

    public DreamRecordAdapter(ArrayList<DreamInfo> records) {
        this.dreams = records;
    }

    @Override
    public final int getItemCount() {
        return this.dreams.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DreamHolder dreamHolder = (DreamHolder) holder;
        DreamInfo dream = this.dreams.get(position);
        // Day count followed by 天; for example, removeDays 3 shows 3天.
        dreamHolder.timeTv.setText(dream.removeDays + "天");
        dreamHolder.contentTv.setText(dream.content);
        List<DreamVoice> list = dream.voiceList;
        if (list == null || list.isEmpty()) {
            dreamHolder.voiceIv.setVisibility(View.GONE);
        } else {
            dreamHolder.voiceIv.setVisibility(View.VISIBLE);
        }
        // Unlike the voice marker, this checks only for null, so an empty photo list still shows
        // the picture view with the default drawable set below.
        if (dream.photoList == null) {
            dreamHolder.picIv.setVisibility(View.GONE);
        } else {
            dreamHolder.picIv.setVisibility(View.VISIBLE);
        }
        List<DreamPhoto> list2 = dream.photoList;
        // Only a non-null first photo is loaded. An empty list or a null first entry clears a
        // recycled row's picture and shows the layout's default one.
        if (!(list2 == null || list2.isEmpty() || dream.photoList.get(0) == null)) {
            Glide.with(dreamHolder.picIv).load(dream.photoList.get(0).photoUrl).into(dreamHolder.picIv);
        } else {
            Glide.with(dreamHolder.picIv).clear(dreamHolder.picIv);
            dreamHolder.picIv.setImageResource(R.drawable.ic_pic_0);
        }
        // A fresh listener on each bind ties the long press to the dream now in this row, not the
        // one a recycled row held before.
        dreamHolder.contentLayout.setOnLongClickListener(new RecoverDreamLongClickListener(this, dream));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new DreamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_dream, parent, false));
    }

    public static final class DreamHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public TextView contentTv;
        public ImageView picIv;
        public TextView timeTv;
        public ImageView voiceIv;

        /**
         * Looks up the row's views once so every later bind reuses them.
         */
        public DreamHolder(View view) {
            super(view);
            this.timeTv = (TextView) view.findViewById(R.id.time_tv);
            this.contentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
            this.contentTv = (TextView) view.findViewById(R.id.content_tv);
            this.picIv = (ImageView) view.findViewById(R.id.pic_iv);
            this.voiceIv = (ImageView) view.findViewById(R.id.voice_iv);
        }
    }
}
