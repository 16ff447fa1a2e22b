/*
 * What a client app asks a model for: text, images or sound. Requests, catalogue entries and the
 * per-role switches of the remote servers are keyed by it, and the service's requests name it.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Role {
    TEXTE,
    VISION,
    AUDIO;

    /** Every role in declaration order. */
    public static final EnumEntries<Role> ENTRIES = EnumEntriesKt.enumEntries(values());
}
