/*
 * Wraps Glide loading of gif URLs into image views with a cross-fade, and can report the decoded
 * GifDrawable to a callback. It also fills the empty-state view's two text fields in a bundled
 * font.
 */
package dev.talmerio.gifs.utils;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dev.talmerio.gifs.R;

public class GifUtils {

	public static void loadGif(String gifUrl, ImageView imageView) {
		Glide.with(imageView.getContext()).load(gifUrl).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
	}

	public static void loadGif(String gifUrl, ImageView imageView, GifLoadingCallback gifLoadingCallback) {
		// asGif makes Glide decode a GifDrawable, the type the listener hands to the callback.
		Glide.with(imageView.getContext()).asGif().load(gifUrl).addListener(new RequestListener<GifDrawable>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean
					isFirstResource) {
				// Returning false lets Glide run its usual failure handling, and the callback is
				// not called on failure.
				return false;
			}

			@Override
			public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource
					dataSource, boolean isFirstResource) {
				gifLoadingCallback.onGifLoaded(resource);
				// Returning false still lets Glide put the resource into the image view after the
				// callback runs.
				return false;
			}
		}).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
	}

	/**
	 * emptyView must contain empty_text_title and empty_text_description, otherwise findViewById
	 * yields null and setText throws.
	 */
	public static void animateEmptyScreen(ViewGroup emptyView, String title, String description) {
		// The font is read from assets again on every call.
		Typeface font = Typeface.createFromAsset(emptyView.getContext().getAssets(), "nevis.ttf");
		TextView emptyTitle = emptyView.findViewById(R.id.empty_text_title);
		emptyTitle.setText(title);
		emptyTitle.setTypeface(font);
		TextView emptyDescription = emptyView.findViewById(R.id.empty_text_description);
		emptyDescription.setText(description);
		emptyDescription.setTypeface(font);
	}
}
