/*
 * A calling app as the service sees it: its package id and its access record (INCONNU when the
 * app never asked, or asked under another signing certificate).
 */
package unnamed;

public final class AppClient {
    public final String id;
    public final AccessGrant grant;

    public AppClient(String id, AccessGrant grant) {
        this.id = id;
        this.grant = grant;
    }
}
