/*
 * Turns a failure from data loading into a message for the user. Known network, timeout,
 * missing-feed and HTTP failures map to Android string resources, business errors use the
 * exception's own message, and anything else gets a generic text.
 */
package com.pelvania.beat.presentation.error;

import android.content.Context;

import com.pelvania.beat.R;
import com.pelvania.beat.data.exception.BusinessException;
import com.pelvania.beat.data.exception.FeedNotFoundException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public final class ExceptionMessages {
    public static String getErrorMessage(Context context, Exception e) {
        // This is the default for unmatched types, and a null exception also lands here because
        // instanceof is false for null.
        String error = context.getString(R.string.common_exception);
        if (e instanceof UnknownHostException) {
            error = context.getString(R.string.exception_msg_network);
        } else if (e instanceof FeedNotFoundException) {
            error = context.getString(R.string.data_not_found_exception);
        } else if (e instanceof ConnectException) {
            error = context.getString(R.string.exception_msg_network);
        } else if (e instanceof SocketTimeoutException) {
            error = context.getString(R.string.net_socket_timeout_exception);
        } else if (e instanceof BusinessException) {
            // The raw message is returned, so it is null when the exception was created without
            // one.
            error = e.getMessage();
        } else if (e instanceof HttpException) {
            // Only status 403 counts as an expired login, and every other HTTP status shows the
            // generic network message.
            if (((HttpException) e).code() == 403) {
                error = context.getString(R.string.login_expired);
            } else {
                error = context.getString(R.string.exception_msg_network);
            }
        }
        return error;
    }
}
