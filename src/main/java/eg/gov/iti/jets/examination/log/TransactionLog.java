/*
 * Writes log messages through one shared java.util.logging logger. Once the class loads, that
 * logger also sends records as plain text to a file in a fixed directory.
 */
package eg.gov.iti.jets.examination.log;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class TransactionLog implements JETSLogger {

    final static Logger logger = Logger.getLogger("Data Access Layer (DAL) transactions Logger");

    static {
        try {
            File directory = new File("C:/JETS/Application Data");

            if (!directory.exists()) {
                directory.mkdirs();
            }

            FileHandler fh = new FileHandler("C:/JETS/Application Data/TransactionLog.log");
            logger.addHandler(fh);
            SimpleFormatter formatter = new SimpleFormatter();
            fh.setFormatter(formatter);

        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public synchronized void info(String message) {
        if (logger != null) {
            logger.info(message);
        }
    }

    @Override
    public synchronized void debug(String message) {
        if (logger != null) {
            logger.log(Level.INFO, message);
        }
    }

    @Override
    public synchronized void error(String message, Throwable ex) {
        if (logger != null) {
            logger.log(Level.SEVERE, message, ex);
        }
    }
}
