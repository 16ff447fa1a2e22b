/*
 * Stand-in for Play services' Google sign-in hub activity: the result code (G) and data (H) that
 * it hands back when it finishes.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public int G;
    public Intent H;
}
