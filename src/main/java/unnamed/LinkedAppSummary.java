/*
 * A linked app's request summary as RecordParser reads it: its id, name, first and last request
 * times and its number of requests.
 */
package unnamed;

public final class LinkedAppSummary {
    public final String id;
    public final String nom;
    public final long depuis;
    public final long derniere;
    public final int demandes;

    public LinkedAppSummary(String id, String nom, long depuis, long derniere, int demandes) {
        this.id = id;
        this.nom = nom;
        this.depuis = depuis;
        this.derniere = derniere;
        this.demandes = demandes;
    }
}
