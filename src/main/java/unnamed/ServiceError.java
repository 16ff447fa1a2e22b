/*
 * A request the service refuses or fails, with the code that the client receives in erreur.
 */
package unnamed;

public final class ServiceError extends Exception {
    public final String code;

    public ServiceError(String code, String message) {
        super(message);
        this.code = code;
    }
}
