/*
 * One client app's access record: its package id, the SHA-256 fingerprint of the signing
 * certificate it was registered with, its status, display name and registration time, whether it
 * may use remote servers, its per-minute request rate and its daily remote quota in tokens (0 means
 * no limit). RecordParser reads it from the stored JSON and toJson writes it back with the same keys.
 */
package unnamed;

public final class AccessGrant {
    public final String id;
    public final String empreinte;
    public final StatutAcces status;
    public final String nom;
    public final long registeredAt;
    public final boolean remoteAllowed;
    public final int parMinute;
    public final long dailyLimit;

    public AccessGrant(String id, String empreinte, StatutAcces status, String nom, long registeredAt, boolean remoteAllowed, int parMinute, long dailyLimit) {
        this.id = id;
        this.empreinte = empreinte;
        this.status = status;
        this.nom = nom;
        this.registeredAt = registeredAt;
        this.remoteAllowed = remoteAllowed;
        this.parMinute = parMinute;
        this.dailyLimit = dailyLimit;
    }

    public JsonObject toJson() {
        JsonObject out = new JsonObject();
        out.put(status.name(), "statut");
        out.put(empreinte, "empreinte");
        out.put(nom, "nom");
        out.put("le", registeredAt);
        out.put("distant", remoteAllowed);
        out.put("parMinute", parMinute);
        out.put("quotaDistant", dailyLimit);
        return out;
    }
}
