/*
 * Concrete subtype of MultiFetchingException for multi-record fetch failures. Each constructor
 * passes its message and cause unchanged to the parent.
 */
package eg.gov.iti.jets.examination.exceptions.dal;

public class CustomMultiFetchingException extends MultiFetchingException{

    public CustomMultiFetchingException() {
    }

    public CustomMultiFetchingException(String message) {
        super(message);
    }

    public CustomMultiFetchingException(String message, Throwable cause) {
        super(message, cause);
    }

    public CustomMultiFetchingException(Throwable cause) {
        super(cause);
    }

}
