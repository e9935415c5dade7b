/*
 * Builds a per-run output tree under the working directory's propertyResults folder, first a
 * folder named for the run's start date and inside it one named for the start time, then creates
 * the locator store files in that inner folder. outputFolder stamps the run, creates both folders
 * through DCTUtils, then calls propertyAndCSVFileInitialization, which hands each file path and an
 * open CSV printer to LocalTestDataManager. The stamp lives in shared static fields, so only the
 * first call in a process builds anything.
 */
package locator.locator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestResultsUtils {
    private static final Logger LOG = LoggerFactory.getLogger(TestResultsUtils.class);
    /**
     * Read once at class load from the JVM working directory; every output path is rooted here.
     */
    public static String baseProjectPath = System.getProperty("user.dir");

    public static String executionStartTime, executionStartDate, browserDirectory, dateDirectory;
    public static String dateDirectory_Properties, timestampDirectory, timestampDirectory_Properties, locatorDirectory_Properties, locatorDirectory_CSV, locatorDirectory_Json;
    public static String screenshotDirectory, logDirectory, zapiDirectory, logFilePath, zapiResultsFilePath, excelDirectory, excelFilePath;
    public static String screenshotDir, subDirName;

    /**
     * Does nothing once executionStartDate is set; any failure is rethrown wrapped in a plain
     * Exception.
     */
    public static void outputFolder() throws Exception {
        try {

            String DateToStr;
            // The null check keeps one date and time folder per process, even when this is called
            // repeatedly.
            if (executionStartDate == null) {
                Date curDate = new Date();
                // The fixed-width pattern makes the substring offsets below valid: the date fills
                // positions 0 to 9, a space sits at 10, and the time fills 11 to 18.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH mm ss");
                DateToStr = format.format(curDate);

                System.out.println("Complete Date is ::" + DateToStr);
                executionStartDate = DateToStr.substring(0, 10);
                System.out.println("Date is ::" + executionStartDate);
                // A time of 14 07 09 is taken here and becomes 14-07-09 after the replace below.
                executionStartTime = DateToStr.substring(11, 19);
                System.out.println(executionStartTime);
                executionStartTime = executionStartTime.replace(' ', '-');
                System.out.println(executionStartTime);
                String propertiesBaseDirectory = baseProjectPath + File.separator + "propertyResults";
                if (propertiesBaseDirectory != null) {
                    dateDirectory_Properties = propertiesBaseDirectory.concat(File.separator).concat(executionStartDate);
                    System.out.println("dateDirectoryforProperties directory is directoryName" + dateDirectory_Properties);
                    DCTUtils.createDirTree(dateDirectory_Properties);
                    if (dateDirectory_Properties != null) {
                        timestampDirectory_Properties = dateDirectory_Properties.concat(File.separator).concat(executionStartTime);
                        System.out.println("timestamp directory is directoryName" + timestampDirectory_Properties);
                        DCTUtils.createDirTree(timestampDirectory_Properties);
                        // Runs only after both folders exist, because the store files are created
                        // inside the timestamp folder.
                        propertyAndCSVFileInitialization();
                    }
                }
            }
        } catch (Exception exception) {
            System.out.println("Error occured while creating files and directories" + exception.getMessage());
            throw new Exception(exception);
        }
    }

    /**
     * Needs timestampDirectory_Properties to be set by outputFolder first. Its own exceptions are
     * printed and not rethrown.
     */
    public static void propertyAndCSVFileInitialization() {
        try {

            locatorDirectory_Properties = timestampDirectory_Properties + "/" + "LocatorStore.Property";
            LocalTestDataManager.setLocatorStorePropertyPath(locatorDirectory_Properties);
            System.out.println("locatorStoreProperty" + locatorDirectory_Properties);
            File file = new File(locatorDirectory_Properties);
            // createNewFile leaves an existing file unchanged, so existing content is kept.
            file.createNewFile();


            locatorDirectory_CSV = timestampDirectory_Properties + "/" + "LocatorStore.csv";
            LocalTestDataManager.setLocatorStoreCSVPath(locatorDirectory_CSV);
            System.out.println("locatorStoreCSV" + locatorDirectory_CSV);
            // FileWriter truncates any existing CSV. The printer writes the header row when it is
            // built.
            BufferedWriter fileWriter = new BufferedWriter(new FileWriter(locatorDirectory_CSV));
            CSVPrinter csvPrinter = new CSVPrinter(fileWriter, CSVFormat.DEFAULT.withHeader("Locator_Title", "Locator"));
            // The printer is not closed here; it is handed over while still open.
            LocalTestDataManager.setLocatorStoreCSVPrinter(csvPrinter);

            locatorDirectory_Json = timestampDirectory_Properties + "/" + "LocatorStoreJson.json";
            LocalTestDataManager.setLocatorStoreJsonPath(locatorDirectory_Json);
            System.out.println("locatorStoreProperty" + locatorDirectory_Json);
            File jsonfile = new File(locatorDirectory_Json);
            jsonfile.createNewFile();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
