/*
 * Stand-in for com.youth.banner 1.x (an image banner library that no registry serves): the image
 * loader that Banner hands each page's ImageView to.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * This stub lacks the library's createImageView hook, so Banner builds each ImageView itself.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
