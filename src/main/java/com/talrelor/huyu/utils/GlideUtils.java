package com.talrelor.huyu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * @param cache false loads past the memory and disk caches
     */
    public static void glideImage(Context context, ImageView imageView, String url, int placeholder, boolean cache) {
        Glide.with(context).load(url).apply(options(placeholder, cache)).into(imageView);
    }

    /**
     * model is a URL or a drawable id; the image is cropped to a circle.
     */
    public static void glideCircleImage(Context context, ImageView imageView, Object model, int placeholder, boolean cache) {
        Glide.with(context).load(model).apply(options(placeholder, cache).circleCrop()).into(imageView);
    }

    private static RequestOptions options(int placeholder, boolean cache) {
        return new RequestOptions().placeholder(placeholder).error(placeholder)
                .skipMemoryCache(!cache).diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
    }
}
