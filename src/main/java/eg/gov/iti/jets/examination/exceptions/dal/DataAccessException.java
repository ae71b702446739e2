package eg.gov.iti.jets.examination.exceptions.dal;

/**
 * The unchecked root of every data access failure. It only forwards its message and cause.
 */
public class DataAccessException extends RuntimeException{

    /**
     * Unchecked, so methods need no throws clause for it. This form leaves message and cause null.
     */
    public DataAccessException() {
    }

    public DataAccessException(String message) {
        super(message);
    }

    public DataAccessException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataAccessException(Throwable cause) {
        super(cause);
    }

}
