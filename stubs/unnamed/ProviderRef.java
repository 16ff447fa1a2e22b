/*
 * Stand-in for Play services' signed-in Google account (GoogleSignInAccount), as the sign-in hands
 * it on: the ID token that the community relay registers (value) and the account's email.
 */
package unnamed;

public final class ProviderRef {
    public final String value;
    public final String email;

    public ProviderRef(String value, String email) {
        this.value = value;
        this.email = email;
    }
}
