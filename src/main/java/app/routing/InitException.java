package app.routing;

/**
 * Thrown when an interceptor cannot be created or initialised.
 */
public class InitException extends RuntimeException {

    public InitException(String message) {
        super(message);
    }
}
