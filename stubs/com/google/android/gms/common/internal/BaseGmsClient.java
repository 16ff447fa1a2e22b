/*
 * Stand-in for Play services' BaseGmsClient, as PayloadHolder's connection report reads it: its
 * interface, the pending connection job, and the call that hands a connected service on (which does
 * nothing here).
 */
package com.google.android.gms.common.internal;

import unnamed.ConnectionJob;

public class BaseGmsClient {
    public Object w;
    public ConnectionJob o;

    public void m(Object account, Object scopes) {
    }
}
