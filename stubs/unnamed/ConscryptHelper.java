/*
 * Stand-in for the companion object of OkHttp's Conscrypt socket adapter, which ConscryptPlatform
 * creates and never calls.
 */
package unnamed;

public final class ConscryptHelper {
}
