/*
 * Stand-in for Google sign-in through Play services, which is not rebuilt: requestAccount answers
 * with the account that the settings dalvevio.google.email and dalvevio.google.jeton name (its
 * email and ID token), and fails when no account is set, as a sign-in the user could not finish.
 */
package unnamed;

import android.app.Activity;

public final class GoogleSignIn {
    public ProviderRef requestAccount(Activity activity) {
        String email = System.getProperty("dalvevio.google.email");
        String token = System.getProperty("dalvevio.google.jeton");
        if (email == null || token == null) {
            throw new IllegalStateException("Aucun compte Google sur cet appareil.");
        }
        return new ProviderRef(token, email);
    }
}
