/*
 * Value type for a download's progress: its level plus received and total counts, compared and
 * hashed on all three.
 */
package unnamed;

public final class Telechargement implements TransferStatus {
    public final DownloadLevel level;
    public final long received;
    public final long total;

    public Telechargement(DownloadLevel level, long received, long total) {
        this.level = level;
        this.received = received;
        this.total = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Telechargement)) {
            return false;
        }
        Telechargement telechargement = (Telechargement) obj;
        // level is compared by reference; received and total must match exactly.
        if (this.level != telechargement.level || this.received != telechargement.received || this.total != telechargement.total) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes level, then received, then total with multiplier 31; level is dereferenced here,
        // so a null level throws even though equals accepts it.
        return Long.hashCode(this.total) + DataClassHelpers.hashLong(this.received, this.level.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Telechargement(niveau=" + this.level + ", recu=" + this.received + ", total=" + this.total + ")";
    }
}
