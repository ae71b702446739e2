/*
 * Logs one tagged message at each of info, debug and error through a TransactionLog typed as
 * JETSLogger, then reads the fixed log file back and checks that each message and the exception
 * text appear.
 */
package eg.gov.iti.jets.examination.log;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class TransactionLogTest {

    @Test
    public void infoDebugAndErrorLinesReachTheLogFile() throws IOException {
        // The nanoTime suffix keeps lines left by earlier runs from matching.
        String marker = "entry" + System.nanoTime();
        JETSLogger log = new TransactionLog();
        log.info(marker + " info");
        log.debug(marker + " debug");
        log.error(marker + " error", new IllegalStateException("the cause"));

        String text = new String(Files.readAllBytes(Paths.get("C:/JETS/Application Data/TransactionLog.log")), Charset.defaultCharset());
        assertTrue(text.contains(marker + " info"));
        assertTrue(text.contains(marker + " debug"));
        assertTrue(text.contains(marker + " error"));
        assertTrue(text.contains("IllegalStateException: the cause"));
    }
}
