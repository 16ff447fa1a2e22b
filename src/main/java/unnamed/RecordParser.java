/*
 * Turns one entry of a JSON object, looked up by id, into a record, with mode choosing the shape.
 * Mode 0 builds a ModelRecord paired with its id and returns null when the entry, its status or
 * its fingerprint is unusable. Any other mode builds a LinkedAppSummary and applies defaults for
 * missing fields.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Result.Failure;
import kotlin.ranges.RangesKt;

public final class RecordParser implements Lifecycle {
    public final byte mode;
    public final JsonObject json;

    public RecordParser(JsonObject json, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                break;
            default:
                break;
        }
        this.json = json;
    }

    @Override
    public final Object apply(Object arg) {
        switch (mode) {
            case 0: {
                String id = (String) arg;
                JsonObject obj = json.findObject(id);
                if (obj == null) {
                    return null;
                }
                Object result;
                try {
                    String statut = obj.getString("statut");
                    result = StatutAcces.valueOf(statut);
                } catch (Throwable t) {
                    result = new Failure(t);
                }
                // Any exception while reading statut or resolving it through valueOf is captured
                // as Failure, and the record becomes null.
                StatutAcces status = (StatutAcces) (result instanceof Failure ? null : result);
                if (status == null) {
                    return null;
                }
                String empreinte = obj.getStringOr("empreinte", "");
                empreinte.getClass();
                // Lower-casing with Locale.ROOT lets upper-case hex digits pass the pattern.
                String fingerprint = empreinte.toLowerCase(Locale.ROOT);
                fingerprint.getClass();
                // the fingerprint must be a hex SHA-256 digest
                Pattern pattern = Pattern.compile("[0-9a-f]{64}");
                pattern.getClass();
                if (!pattern.matcher(fingerprint).matches()) {
                    fingerprint = null;
                }
                if (fingerprint == null) {
                    return null;
                }
                String id2 = Objects.requireNonNull(id);
                // nom falls back to the id itself.
                String nom = obj.getStringOr("nom", id2);
                nom = Objects.requireNonNull(nom);
                long when = obj.getLong("le", 0L);
                boolean remote = obj.getBoolean("distant", false);
                // parMinute defaults to 30 and is bounded to 1..600 through Limits.clamp. A
                // negative quotaDistant is raised to 0.
                int perMinute = RangesKt.coerceIn(obj.getInt("parMinute", 30), 1, 600);
                long quota = obj.getLong("quotaDistant", 0L);
                if (quota < 0L) {
                    quota = 0L;
                }
                AccessGrant record = new AccessGrant(id2, fingerprint, status, nom, when, remote, perMinute, quota);
                return new Pair(id, record);
            }
            // This branch uses getObject instead of findObject and has no null early return. The
            // name defaults to empty, and the timestamps and count default to zero.
            default: {
                String id = (String) arg;
                JsonObject obj = json.getObject(id);
                String nom = obj.getStringOr("nom", "");
                nom = Objects.requireNonNull(nom);
                long depuis = obj.getLong("depuis", 0L);
                long derniere = obj.getLong("derniere", 0L);
                int demandes = obj.getInt("demandes", 0);
                return new LinkedAppSummary(id, nom, depuis, derniere, demandes);
            }
        }
    }
}
