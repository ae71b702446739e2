/*
 * Concrete subtype of SingleFetchingException for single-record fetch failures. Each constructor
 * hands its message and cause unchanged to the parent.
 */
package eg.gov.iti.jets.examination.exceptions.dal;

public class CustomSingleFetchingException extends SingleFetchingException{

    public CustomSingleFetchingException() {
    }

    public CustomSingleFetchingException(String message) {
        super(message);
    }

    public CustomSingleFetchingException(String message, Throwable cause) {
        super(message, cause);
    }

    public CustomSingleFetchingException(Throwable cause) {
        super(cause);
    }

}
