/*
 * Hashes a file in 8 KB chunks with the platform MessageDigest, so a large package is never loaded
 * whole, and writes the 16-byte digest as hex to compare with the server's value.
 */
package com.example.bzc.myteacher.reader.updateApk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 of a downloaded package, to compare with the one the server gives.
 */
public class MD5Utils {

    /**
     * The file's MD5 as 32 lower-case hex digits, or "" when the file can't be read (so it never
     * matches the server's).
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns the signed byte into 0 to 255, and %02x pads it, so 0x0A
                // becomes "0a" and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
