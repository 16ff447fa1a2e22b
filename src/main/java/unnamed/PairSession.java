/*
 * The LAN pairing state, in the preferences "pairs": the six-digit code that the pairing link
 * shows ("code", written with its time "code_depuis" by the link builder under this object's
 * lock), the paired computers ("appareils", a JSON array) and the server's TLS identity. A code
 * pairs one computer, once, within CODE_VALIDITY_MS of being made.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PairSession {
    /** How long a code can pair a computer: ten minutes (the length is not known; plainest pick). */
    public static final long CODE_VALIDITY_MS = 10 * 60_000L;
    private static PairIdentity identity;

    public final SharedPreferences prefs;

    /** Opens the preferences and loads the TLS identity, making and saving it the first time. */
    public PairSession(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("pairs", Context.MODE_PRIVATE);
        synchronized (PairSession.class) {
            if (identity == null) {
                identity = loadIdentity(prefs);
            }
        }
    }

    /** The server's TLS identity, loaded by the first session made in this process. */
    public static PairIdentity keyPair() {
        return identity;
    }

    private static PairIdentity loadIdentity(SharedPreferences prefs) {
        try {
            String key = prefs.getString("cle_privee", null);
            String cert = prefs.getString("certificat", null);
            if (key != null && cert != null) {
                return new PairIdentity(
                        KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP))),
                        PairIdentity.certificate(Base64.decode(cert, Base64.NO_WRAP)));
            }
            PairIdentity made = PairIdentity.create();
            prefs.edit()
                    .putString("cle_privee", Base64.encodeToString(made.privateKey.getEncoded(), Base64.NO_WRAP))
                    .putString("certificat", Base64.encodeToString(made.certificate.getEncoded(), Base64.NO_WRAP))
                    .commit();
            return made;
        } catch (Exception e) {
            throw new IllegalStateException("identité de jumelage", e);
        }
    }

    /** The paired computers, in the order they paired. */
    public synchronized List<PairedComputer> entries() {
        List<PairedComputer> out = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("appareils", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                out.add(new PairedComputer(item.getString("id"), item.getString("nom"), item.getString("jeton")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    public synchronized void update(PairAction action) {
        save(action.apply(entries()));
    }

    private void save(List<PairedComputer> entries) {
        JSONArray array = new JSONArray();
        try {
            for (PairedComputer entry : entries) {
                array.put(new JSONObject().put("id", entry.id).put("nom", entry.name).put("jeton", entry.token));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("appareils", array.toString()).apply();
    }

    /**
     * Pairs a computer when the code is the one shown and still valid: the code is used up, and the
     * new entry (a random id and token) is saved and returned. Null otherwise.
     */
    public synchronized PairedComputer pair(String code, String name) {
        String expected = prefs.getString("code", null);
        long since = prefs.getLong("code_depuis", 0L);
        if (expected == null || !expected.equals(code) || System.currentTimeMillis() - since > CODE_VALIDITY_MS) {
            return null;
        }
        prefs.edit().remove("code").remove("code_depuis").apply();
        PairedComputer entry = new PairedComputer(randomHex(8), name, randomHex(32));
        List<PairedComputer> entries = entries();
        entries.add(entry);
        save(entries);
        return entry;
    }

    /** The paired computer that holds this token, or null. */
    public synchronized PairedComputer find(String token) {
        for (PairedComputer entry : entries()) {
            if (entry.token.equals(token)) {
                return entry;
            }
        }
        return null;
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        new SecureRandom().nextBytes(data);
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b & 0xFF));
        }
        return out.toString();
    }
}
