// Stand-in for the hjq dialog library's BaseDialog.
package com.hjq.dialog.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * An AppCompatDialog without a title whose window is transparent, so the content view supplies its
 * own background. {@link AnimStyle} names the window animations a builder can ask for.
 */
public class BaseDialog extends AppCompatDialog {

    /** Window animation kinds, mapped to Android's built-in animation styles by the builder. */
    public interface AnimStyle {
        int DEFAULT = 0;
        int SCALE = 1;
        int IOS = 2;
        int TOAST = 3;
        int TOP = 4;
        int BOTTOM = 5;
        int LEFT = 6;
        int RIGHT = 7;
    }

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
