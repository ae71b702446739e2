/*
 * Intermediate type between DataAccessException and failures that change data, such as
 * DeactivateException. The constructors forward message and cause unchanged.
 */
package eg.gov.iti.jets.examination.exceptions.dal;

public class ManipulationException extends DataAccessException{

    public ManipulationException() {
    }

    public ManipulationException(String message) {
        super(message);
    }

    public ManipulationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManipulationException(Throwable cause) {
        super(cause);
    }

}
