/*
 * Shows a list of GIF results as preview images. Each image is half the device width, with a
 * height that keeps the full GIF's aspect ratio, and gets a random background colour. setData
 * supplies the list, replacing it whole and redrawing. Taps are reported by position to the single
 * OnClickListener.
 */
package dev.talmerio.gifs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.model.Image;
import dev.talmerio.gifs.model.Result;
import dev.talmerio.gifs.utils.DeviceUtils;
import dev.talmerio.gifs.utils.GifUtils;

import java.util.List;
import java.util.Random;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {

    /**
     * Stays null until setData is called; getItemCount treats null as an empty list.
     */
    private List<Result> mData;
    private OnClickListener mOnClickListener;

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageview, parent, false);
        return new GifViewHolder(root);
    }

    @Override
    public void onBindViewHolder(GifViewHolder holder, int position) {
        Result result = mData.get(position);
        // The small tinygif of the first media entry is loaded, but the size below comes from the
        // full gif's dimensions.
        Image preview = result.getMedia().get(0).getTinygif();

        // half the screen width, height scaled to the original aspect ratio
        int width = DeviceUtils.getDeviceWidth(holder.imageView.getContext()) / 2;
        int originalWidth = result.getMedia().get(0).getGif().getDims()[0];
        int originalHeight = result.getMedia().get(0).getGif().getDims()[1];
        // Integer arithmetic: on a 1080-pixel-wide device, width is 540, and a 480x270 gif gives
        // 540*270/480 = 303.
        int height = width * originalHeight / originalWidth;
        holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        int color = getRandomBackgroundColor();
        // color is a resource id from the palette, so it is resolved to an actual colour here.
        holder.imageView.setBackgroundColor(holder.imageView.getResources().getColor(color));
        GifUtils.loadGif(preview.getUrl(), holder.imageView);

        // The position is fixed at bind time, and setOnClickListener must have been called before
        // any tap, since mOnClickListener is used without a null check.
        holder.imageView.setOnClickListener(view -> {
            mOnClickListener.onClickImage(position);
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public Result getItem(int position) {
        return mData.get(position);
    }

    public void setData(List<Result> data) {
        // The list is stored as given, not copied, and every row is redrawn.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClickImage(int position);
    }

    public class GifViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageView;

        GifViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private int getRandomBackgroundColor() {
        // A new Random is created on each call, so bound rows get independent random picks.
        Random r = new Random();
        int[] colors = {R.color.item_backgground_1, R.color.item_backgground_2, R.color.item_backgground_3,
                R.color.item_backgground_4, R.color.item_backgground_5, R.color.item_backgground_6,
                R.color.item_backgground_7, R.color.item_backgground_8};
        // nextInt(8) picks any of the eight colors, 0 to 7.
        return colors[r.nextInt(colors.length)];
    }
}
