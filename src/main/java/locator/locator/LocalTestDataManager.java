/*
 * Keeps the locator store's property path, CSV path, JSON path and CSV printer in static fields,
 * so every caller in the JVM shares one set; each getter returns null until its setter has run.
 */
package locator.locator;

import org.apache.commons.csv.CSVPrinter;

// holds the paths and the CSV printer of the locator store that TestResultsUtils lays out
public class LocalTestDataManager {
    private static String locatorStorePropertyPath, locatorStoreCSVPath, locatorStoreJsonPath;
    /**
     * Only the reference is held here; nothing in this class flushes or closes the printer, so
     * whoever sets it owns its lifetime.
     */
    private static CSVPrinter locatorStoreCSVPrinter;

    public static String getLocatorStorePropertyPath() {
        return locatorStorePropertyPath;
    }

    public static void setLocatorStorePropertyPath(String path) {
        locatorStorePropertyPath = path;
    }

    public static void setLocatorStoreCSVPath(String path) {
        locatorStoreCSVPath = path;
    }

    public static CSVPrinter getLocatorStoreCSVPrinter() {
        return locatorStoreCSVPrinter;
    }

    public static void setLocatorStoreCSVPrinter(CSVPrinter csvPrinter) {
        locatorStoreCSVPrinter = csvPrinter;
    }

    public static String getLocatorStoreJsonPath() {
        return locatorStoreJsonPath;
    }

    public static void setLocatorStoreJsonPath(String path) {
        locatorStoreJsonPath = path;
    }
}
