package eg.gov.iti.jets.examination.exceptions.dal;

/**
 * Thrown as a kind of ManipulationException when enabling fails. It only forwards its message and cause.
 */
public class ActivateException extends ManipulationException{

    /**
     * HomesTest expects this when enableById is given an unknown id.
     */
    public ActivateException() {
    }

    public ActivateException(String message) {
        super(message);
    }

    public ActivateException(String message, Throwable cause) {
        super(message, cause);
    }

    public ActivateException(Throwable cause) {
        super(cause);
    }

}
