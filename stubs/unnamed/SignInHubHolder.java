/*
 * Stand-in for Play services' sign-in hub state: the hub activity that a sign-in result finishes.
 */
package unnamed;

import android.app.Activity;

public final class SignInHubHolder {
    public Activity activity;
}
