package eg.gov.iti.jets.examination.exceptions.dal;

/**
 * Thrown as a kind of ManipulationException when deleting fails. It only forwards its message and cause.
 */
public class DeleteException extends ManipulationException{

    /**
     * HomesTest expects this for an unknown id in deleteById and for a refused checkdelete.
     */
    public DeleteException() {
    }

    public DeleteException(String message) {
        super(message);
    }

    public DeleteException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeleteException(Throwable cause) {
        super(cause);
    }

}
