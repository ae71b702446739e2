package eg.gov.iti.jets.examination.exceptions.dal;

/**
 * Thrown as a kind of ManipulationException when updating or merging fails. It only forwards its message and cause.
 */
public class UpdateException extends ManipulationException{

    public UpdateException() {
    }

    public UpdateException(String message) {
        super(message);
    }

    /**
     * Keeps the failure being wrapped as the cause.
     */
    public UpdateException(String message, Throwable cause) {
        super(message, cause);
    }

    public UpdateException(Throwable cause) {
        super(cause);
    }

}
