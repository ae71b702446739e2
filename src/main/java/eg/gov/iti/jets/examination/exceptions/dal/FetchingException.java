package eg.gov.iti.jets.examination.exceptions.dal;

/**
 * The data access failure for read operations. It only forwards its message and cause.
 */
public class FetchingException extends DataAccessException{

    public FetchingException() {
    }

    public FetchingException(String message) {
        super(message);
    }

    public FetchingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The cause passes through DataAccessException to RuntimeException, so getCause returns it.
     */
    public FetchingException(Throwable cause) {
        super(cause);
    }

}
