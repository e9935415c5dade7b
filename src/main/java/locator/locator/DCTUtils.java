package locator.locator;

import java.io.File;

public class DCTUtils {

    // makes the folder with every missing parent
    public static void createDirTree(String path) {
        // An existing folder is no error here, since mkdirs then just returns false.
        new File(path).mkdirs();
    }
}
