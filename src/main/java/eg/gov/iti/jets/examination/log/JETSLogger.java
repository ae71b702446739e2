/*
 * Logging contract with info, debug and error-with-cause methods, implemented by TransactionLog.
 */
package eg.gov.iti.jets.examination.log;

public interface JETSLogger {

    public void info(String message);

    public void debug(String message);

    public void error(String message, Throwable ex);
}
