// Stand-in for the hjq template's image module ImageLoader (loads through Glide).
package com.hjq.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * A chainable image request: {@code ImageLoader.with(ctx).load(url).circle().into(view)}.
 * circle() crops to a circle; circle(radius) rounds the corners by radius dp.
 */
public final class ImageLoader {

    private final Context mContext;
    private String mUrl;
    private boolean mCircle;
    private int mRadiusDp;
    private Drawable mError;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        mUrl = url;
        return this;
    }

    public ImageLoader circle() {
        mCircle = true;
        mRadiusDp = 0;
        return this;
    }

    public ImageLoader circle(int radius) {
        mCircle = false;
        mRadiusDp = radius;
        return this;
    }

    public ImageLoader error(Drawable drawable) {
        mError = drawable;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        Context context = mContext != null ? mContext : view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        RequestOptions options = new RequestOptions();
        if (mCircle) {
            options = options.circleCrop();
        } else if (mRadiusDp > 0) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRadiusDp,
                    context.getResources().getDisplayMetrics());
            options = options.transform(new CenterCrop(), new RoundedCorners(Math.max(1, px)));
        }
        if (mError != null) {
            options = options.error(mError);
        }
        Glide.with(context).load(mUrl).apply(options).into(view);
    }
}
