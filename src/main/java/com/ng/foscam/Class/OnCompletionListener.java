/*
 * Callback with one method for error and one for success messages.
 */
package com.ng.foscam.Class;

public interface OnCompletionListener {
    void onError(String message);

    void onSuccess(String message);
}
