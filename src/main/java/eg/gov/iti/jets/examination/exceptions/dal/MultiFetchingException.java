/*
 * Parent for failures fetching several records, sitting between FetchingException and
 * CustomMultiFetchingException. The constructors forward message and cause unchanged.
 */
package eg.gov.iti.jets.examination.exceptions.dal;

public class MultiFetchingException extends FetchingException{

    public MultiFetchingException() {
    }

    public MultiFetchingException(String message) {
        super(message);
    }

    public MultiFetchingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MultiFetchingException(Throwable cause) {
        super(cause);
    }

}
