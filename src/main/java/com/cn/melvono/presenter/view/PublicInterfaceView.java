package com.cn.melvono.presenter.view;

import java.util.Map;

/** A screen that makes backend calls through PublicInterfaceePresenetr. */
public interface PublicInterfaceView {

    /** The parameters of the call tagged requestCode; null means none. Called on the main thread. */
    Map<String, Object> setPublicInterfaceData(int requestCode);

    /** The answer's data part: a plain string, or JSON text ("" when there is none). Main thread. */
    void onPublicInterfaceSuccess(String data, int requestCode);

    /** The message to show for a refused or failed call. Main thread. */
    void onPublicInterfaceError(String message, int requestCode);
}
