/*
 * The remote AI servers the app can fall back on, one per remote-capable role (TEXTE goes to PROD,
 * VISION to DEV; ProfileInstallHelper.serverForRole maps them). Each has its key's name in
 * TokenStore (its enum name) and in the synced cles.json (fileName), the origin its answers are
 * journaled under, its base URL (a setting, so runs can point it at a server on this machine), the
 * model it is asked for, and the endpoint its HTTP client is kept under.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemoteServer implements Serveur {
    PROD("ia_prod", ConsumptionOrigin.IA_PROD, "https://ia.example", "dalvevio-texte"),
    DEV("ia_dev", ConsumptionOrigin.IA_DEV, "https://ia-dev.example", "dalvevio-vision");

    public static final EnumEntries<RemoteServer> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String fileName;
    public final ConsumptionOrigin origin;
    public final String baseUrl;
    public final String model;
    public final String provider;

    RemoteServer(String fileName, ConsumptionOrigin origin, String baseUrl, String model) {
        this.fileName = fileName;
        this.origin = origin;
        this.baseUrl = System.getProperty("dalvevio.distant." + fileName, baseUrl);
        this.model = model;
        this.provider = this.baseUrl;
    }

    /** Whether this server has an address to call. */
    public boolean isEnabled() {
        return !baseUrl.isEmpty();
    }
}
