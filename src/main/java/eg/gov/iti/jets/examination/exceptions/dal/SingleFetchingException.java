/*
 * Parent for failures fetching one record, sitting between FetchingException and
 * CustomSingleFetchingException. The constructors forward message and cause unchanged.
 */
package eg.gov.iti.jets.examination.exceptions.dal;

public class SingleFetchingException extends FetchingException{

    public SingleFetchingException() {
    }

    public SingleFetchingException(String message) {
        super(message);
    }

    public SingleFetchingException(String message, Throwable cause) {
        super(message, cause);
    }

    public SingleFetchingException(Throwable cause) {
        super(cause);
    }

}
