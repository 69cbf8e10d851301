// Stand-in for the hjq TitleBar library's click listener interface.
package com.hjq.bar;

import android.view.View;

/** Receives clicks on the three parts of a {@link TitleBar}. */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
