package eg.gov.iti.jets.examination.exceptions.dal;

/**
 * Thrown as a kind of ManipulationException when persisting fails. It only forwards its message and cause.
 */
public class CreateException extends ManipulationException{

    public CreateException() {
    }

    public CreateException(String message) {
        super(message);
    }

    /**
     * Keeps the failure being wrapped as the cause.
     */
    public CreateException(String message, Throwable cause) {
        super(message, cause);
    }

    public CreateException(Throwable cause) {
        super(cause);
    }

}
