/*
 * Checks that TestResultsUtils.outputFolder lays out the locator store in a folder under
 * user.dir/propertyResults, with its property and JSON files. It also checks that a second call in
 * the same JVM keeps that folder, so CSV rows written between the calls remain.
 */
package locator.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

public class TestResultsUtilsTest {

    @Test
    void outputFolderLaysOutTheStoreOnceARun() throws Exception {
        TestResultsUtils.outputFolder();
        String folder = TestResultsUtils.timestampDirectory_Properties;
        assertTrue(Paths.get(folder).startsWith(Paths.get(System.getProperty("user.dir"), "propertyResults")));
        assertTrue(new File(folder, "LocatorStore.Property").isFile());
        assertTrue(new File(folder, "LocatorStoreJson.json").isFile());
        // One row is written between the two calls, so the row check at the end passes only if the
        // second call leaves the existing CSV in place.
        new UILocator().writeToCSV("Title", "//a");

        TestResultsUtils.outputFolder();
        assertEquals(folder, TestResultsUtils.timestampDirectory_Properties);
        List<String> rows = Files.readAllLines(Paths.get(folder, "LocatorStore.csv"));
        assertEquals("Locator_Title,Locator", rows.get(0));
        assertTrue(rows.contains("Title,//a"));
    }
}
