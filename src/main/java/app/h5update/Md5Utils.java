/*
 * MD5 and content-comparison helpers for files. computeMd5 streams a file through MessageDigest
 * and hex-encodes the digest with the lowercase table. checkFileMd5 compares that hash with an
 * expected one, ignoring case. isContentDifferent compares two files byte by byte. Read failures
 * are logged and turned into null or false instead of being thrown.
 */
package app.h5update;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public abstract class Md5Utils {

    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static void appendHexByte(byte aByte, StringBuffer buf) {
        // Masking before shifting drops the sign-extended bits of the widened byte. For example,
        // byte -1 becomes 0xffffffff, and & 0xf0 then >> 4 gives index 15, so the result is "ff";
        // byte 0x3c gives "3c".
        final char high = HEX_DIGITS[(aByte & 0xf0) >> 4];
        final char low = HEX_DIGITS[aByte & 0x0f];
        buf.append(high).append(low);
    }

    public static String toHexString(byte[] bytes) {
        return toHexString(bytes, 0, bytes.length);
    }

    public static String toHexString(byte[] bytes, int offset, int length) {
        // Two characters per byte, so the buffer is sized up front. offset plus length must stay
        // within the array, or indexing throws.
        final StringBuffer buf = new StringBuffer(length * 2);
        for (int idx = offset; idx < offset + length; idx++) {
            appendHexByte(bytes[idx], buf);
        }
        return buf.toString();
    }

	public static boolean checkFileMd5(String path, String md5) {
		try {
			String fileMd5 = computeMd5(new File(path));
			Logger.info("H5CheckUtil", "checkFileMd5: fileMd5 = " + fileMd5 + ", md5: " + md5);
			// A null digest, from a file that could not be read, never matches. A null expected
			// md5 also gives false, because equalsIgnoreCase(null) is false.
			return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
		} catch (IOException e) {
            Log.d("H5CheckUtil", "Fail to ");
            return false;
		}
	}

    /**
     * 长度或内容不同、目标文件不存在时返回 true；源文件不存在、内容相同或读取失败时返回 false
     */
    public static boolean isContentDifferent(String destFile, String srcFile) {
        FileInputStream srcIs = null, destIs = null;
        try {
            srcIs = new FileInputStream(new File(srcFile));
        } catch (FileNotFoundException e) {
            Logger.error("H5CheckUtil", "Fail to find file " + srcFile);
        }

        if (srcIs == null) {
            return false;
        }

        try {
            destIs = new FileInputStream(new File(destFile));
        } catch (FileNotFoundException e) {
            Logger.error("H5CheckUtil", "Fail to find file " + destFile);
        }

        if (destIs == null) {
            try {
                srcIs.close();
            } catch (IOException e) {
                Logger.error("H5CheckUtil", "Fail to close stream");
            }
            return true;
        }

        try {
            // available() on freshly opened file streams stands in for the file lengths. When the
            // lengths differ, the comparison is skipped and the method falls through to return
            // true.
            if (srcIs.available() == destIs.available()) {
                int srcData;
                int destData;
                do {
                    // The loop leaves in only two ways. A mismatching byte falls through to true.
                    // The destination reaching end of stream returns false, and since the lengths
                    // matched, this means every byte was equal. Example: for abc versus abd, a and
                    // b match, then c against d exits the loop with true.
                    if ((destData = destIs.read()) == -1 || (srcData = srcIs.read()) == -1) {
                        return false;
                    }
                } while (destData == srcData);
            }
        } catch (IOException e) {
            Logger.error("H5CheckUtil", "Fail to read compare file content between "
                            + destFile + " " + srcFile);
            return false;
        } finally {
            try {
                srcIs.close();
                destIs.close();
            } catch (IOException e) {
                Logger.error("H5CheckUtil", "Fail to close stream");
            }
        }
        return true;
    }

	/**
	 * Reads the file in 1024-byte chunks and returns 32 lowercase hex characters for the 16-byte
	 * digest. Any exception, such as a missing file or an unavailable MD5 algorithm, is logged and
	 * yields null.
	 */
	public static String computeMd5(File file) throws IOException {
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			final byte[] buffer = new byte[1024];
			int read;
			final MessageDigest digester = MessageDigest.getInstance("MD5");
			while ((read = is.read(buffer)) > 0) {
				digester.update(buffer, 0, read);
			}

			return Md5Utils.toHexString(digester.digest());
		} catch (Exception e) {
			Logger.error("H5CheckUtil", "Fail to read from file " + file.getName());
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Logger.error("H5CheckUtil", "Fail to close stream");
			}
		}
		return null;
	}

}
