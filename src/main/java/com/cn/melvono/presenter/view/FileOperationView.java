package com.cn.melvono.presenter.view;

/** A screen that uploads files through FileOperationPresenetr. All calls come on the main thread. */
public interface FileOperationView {

    /** data is the stored file's address (a String). */
    void FileOperationSuccess(Object data, int requestCode);

    void FileOperationError(String message, int requestCode);

    /** progress runs from 0 to 1 while the file is sent. */
    void FileOperationProgress(float progress, int requestCode);
}
