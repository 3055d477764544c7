/*
 * Static file helpers: copying a file, creating a file together with its parent directories,
 * resolving canonical paths, testing whether a file lies within a directory, and reading a UTF-8
 * text file into lines. I/O failures are logged through Logger and reported through the return
 * value (false, an empty string or an empty list) instead of being thrown.
 */
package app.h5update;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public abstract class FileUtils {

    /**
     * Tag passed to Logger by every message this class logs; it is public and not final, so it can
     * be reassigned.
     */
    public static String TAG = "FileUtil";

    /**
     * An existing target file is overwritten; the source is not checked first.
     */
    public static boolean copyFile(String sourcePath, String targetFilePath) {
        File targetFile = new File(targetFilePath);
        // ensureFileExists returns true only when it newly creates the file, so the isFile check
        // is what lets an already existing regular file through; a directory or a failed creation
        // ends the copy here.
        if (!ensureFileExists(targetFile) && !targetFile.isFile()) {
            return false;
        }

        int byteRead = 0;

        // try-with-resources closes both streams on every path. A missing source surfaces here as
        // FileNotFoundException after the empty target has already been created.
        try (InputStream in =new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            while ((byteRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteRead);
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "copySdcardFile: " + sourcePath + " to file: " + targetFilePath + " error: " + e.getMessage());
        }
        return false;
    }

    /**
     * Creates missing parent directories, then the file. It returns true only when this call
     * created the file. An existing file, a directory that could not be made, or a failed create
     * all give false, so callers must check existence separately.
     */
    public static boolean ensureFileExists(File file) {
        File parentDir = file.getParentFile();
        if (null != parentDir && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                Logger.error(TAG, "Fail to create directory: " + parentDir.getPath());
                return false;
            }
        }

        if (!file.exists()) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                Logger.error(TAG, "Fail to create file: " + file.getPath() + " exception: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Canonicalizing resolves "." and ".." segments and symbolic links. Null input or an I/O error
     * gives an empty string, which callers test with TextUtils.isEmpty.
     */
    public static String getCanonicalPathOrEmpty(File input) {
        if (input == null) {
            Logger.error(TAG, "Get canonical path: null file param");
            return "";
        }

        try {
            return input.getCanonicalPath();
        } catch (IOException e) {
            Logger.error(TAG, "Fail to get canonical path of " + input.getName() + ", e: " + e);
            return "";
        }
    }

    /**
     * An empty directoryPath or an unresolvable file counts as outside. Only the file is
     * canonicalized; directoryPath is matched as a whole path prefix (a sibling such as "dir2" of
     * "dir" is outside), so it should already be canonical.
     */
    public static boolean isOutsideDirectory(String directoryPath, File input) {
        if (TextUtils.isEmpty(directoryPath)) {
            return true;
        }

        String canonicalFilePath = getCanonicalPathOrEmpty(input);
        String directoryPrefix = directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator;
        // The separator is appended to the file path as well, so the directory itself counts as
        // inside. For directory /data/h5, the file /data/h5 becomes /data/h5/ and matches the
        // prefix /data/h5/.
        if (TextUtils.isEmpty(canonicalFilePath) || !(canonicalFilePath + File.separator).startsWith(directoryPrefix)) {
            return true;
        }
        return false;
    }

    /**
     * Returns lines decoded as UTF-8 with their terminators stripped. A directory or a missing
     * file gives an empty list. A read error partway through returns the lines read before it.
     */
    public static ArrayList readLines(String filePath) {
        ArrayList<String> result = new ArrayList<>();

        File file = new File(filePath);
        if (file.isDirectory()) {
            /* do nothing */
        } else {
            try (FileInputStream fileInputStream = new FileInputStream(file);) {
                try (InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                     BufferedReader bufferedReader = new BufferedReader(inputStreamReader);) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        result.add(line);
                    }
                }
            } catch (IOException e) {
                Logger.error(TAG, "Fail to read text file: " + filePath);
            }
        }
        return result;
    }

}
