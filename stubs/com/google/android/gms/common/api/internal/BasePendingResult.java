/*
 * Stand-in for Play services' BasePendingResult: its thread flag (j) that marks results created
 * while a result callback runs on the main thread.
 */
package com.google.android.gms.common.api.internal;

public abstract class BasePendingResult {
    public static final ThreadLocal<Boolean> j = ThreadLocal.withInitial(() -> Boolean.FALSE);
}
