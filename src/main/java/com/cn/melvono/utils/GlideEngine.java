/*
 * Loads images for the picture picker through Glide, with one method for each place an image
 * appears: the plain preview, a preview that may switch to a zoomable long-image view, album
 * covers and grid cells. createGlideEngine hands out one shared instance. The long-image path
 * loads a bitmap and decides from its width and height which of the two views shows it, hiding the
 * other. It reports the start and end of loading through the optional callback.
 */
package com.cn.melvono.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The app's PictureSelector image engine: PictureSelector's ImageEngine
 * (v2.7.3-rc10) on Glide.
 */
public final class GlideEngine implements ImageEngine {

    /**
     * Set by createGlideEngine on its first call and returned by every later call.
     */
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (GlideEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideEngine();
                }
            }
        }
        return sInstance;
    }

    /**
     * A plain image (the preview).
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The preview of an image that may be a long one: long images go to the zoomable long image
     * view, others to imageView. The callback brackets the loading.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap supplies the pixel width and height needed to spot a long image, and gives a
        // Bitmap that either view can show.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // With no long view, the image always goes to imageView whatever its shape;
                // otherwise MediaUtils.isLongImg decides from the pixel dimensions.
                boolean longImage = longImageView != null
                        && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImage) {
                    // Each branch sets the visibility of both views, so only one stays visible
                    // even when a view previously showed an image of the other shape.
                    imageView.setVisibility(View.GONE);
                    longImageView.setVisibility(View.VISIBLE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // Centre-crop fills the width, so a long image starts readable and scrolls.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the loading indicator is hidden too; no error image is set here.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Called when Glide releases the bitmap. Putting the placeholder back keeps
                // imageView from drawing a bitmap that Glide may reuse.
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * The cover of an album in the folder list: a small centre-cropped image.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override asks for 180×180 and sizeMultiplier(0.5f) halves it, so covers are decoded at
        // about 90×90 pixels before the centre crop.
        Glide.with(context).load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    /**
     * A cell of the picture grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are decoded at 200×200 and centre-cropped, so every cell is square whatever
        // the photo's shape.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
