/*
 * Subtype of ManipulationException marking a failed deactivation. Each constructor forwards its
 * message and cause to the parent unchanged.
 */
package eg.gov.iti.jets.examination.exceptions.dal;

public class DeactivateException extends ManipulationException{

    public DeactivateException() {
    }

    public DeactivateException(String message) {
        super(message);
    }

    public DeactivateException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeactivateException(Throwable cause) {
        super(cause);
    }

}
