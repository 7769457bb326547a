/*
 * Shows tags in a RecyclerView. onCreateViewHolder inflates item_tag, and the holder looks up its
 * image and name views once. onBindViewHolder then fills those views from the tag at that
 * position, loading the image through GifUtils. A tap reports only the item's position to the
 * listener, so the caller resolves the tag from its own list.
 */
package dev.talmerio.gifs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.model.Tag;
import dev.talmerio.gifs.utils.GifUtils;

import java.util.List;

/**
 * Grid of tags, each showing its image with its name over it; the click listener must be set
 * before an item is tapped.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private List<Tag> mData;
    private OnClickListener mOnClickListener;

    /**
     * The caller's list is kept, not copied, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public TagAdapter(List<Tag> data) {
        mData = data;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        return new TagViewHolder(root);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Tag tag = mData.get(position);
        holder.name.setText(tag.getName());
        GifUtils.loadGif(tag.getImage(), holder.image);

        // The position is captured when the item is bound, and the listener field is read only
        // when the item is tapped.
        holder.itemView.setOnClickListener(view -> mOnClickListener.onClickTag(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mData != null ? mData.size() : 0;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClickTag(int position);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        TagViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tag_image);
            name = itemView.findViewById(R.id.tag_name);
        }
    }
}
