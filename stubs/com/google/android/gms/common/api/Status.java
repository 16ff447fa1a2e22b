/*
 * Stand-in for Play services' Status: a status code, its message and the resolution (h) that a
 * user could start to fix it, if any.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int statusCode;
    public final String message;
    public final PendingIntent h;

    public Status(int statusCode, String message, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.message = message;
        this.h = resolution;
    }

    @Override
    public String toString() {
        return statusCode + ": " + message;
    }
}
