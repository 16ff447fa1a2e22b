/*
 * The app's secrets, in its private "jetons" preferences: each remote server's key under the
 * server's name, the GitHub token under "github" and the community relay's session under
 * "session_communaute".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class TokenStore {
    private final SharedPreferences prefs;

    public TokenStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("jetons", Context.MODE_PRIVATE);
    }

    /** Stores the token under the name; a null token removes it. */
    public void setToken(String name, String token) {
        if (token == null) {
            prefs.edit().remove(name).apply();
        } else {
            prefs.edit().putString(name, token).apply();
        }
    }

    /** The token stored under the name, or null. */
    public String read(String name) {
        return prefs.getString(name, null);
    }

    public String get(String name) {
        return read(name);
    }

    public String getToken(String name) {
        return read(name);
    }

    /** Whether a key is stored for the server. */
    public boolean has(RemoteServer remote) {
        return prefs.contains(remote.name());
    }

    /** Whether the server's key is there and not blank, so calls can carry it. */
    public boolean isReady(RemoteServer remote) {
        String key = read(remote.name());
        return key != null && !key.trim().isEmpty();
    }

    /** Keeps the community relay's session, or forgets it when null. */
    public void setSession(String session) {
        setToken("session_communaute", session);
    }
}
