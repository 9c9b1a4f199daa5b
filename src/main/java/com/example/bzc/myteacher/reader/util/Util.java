/*
 * Stateless static helpers. The intent helpers start activities from the application context,
 * which is why each one adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Intent;
import android.net.Uri;

import com.example.bzc.myteacher.reader.SoftApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * Small shared helpers: dates, phone numbers, dialling, opening WeChat and the device's IP.
 */
public class Util {

    /**
     * The support line dialled when no number is given.
     */
    private static final String SERVICE_PHONE = "4000000000";

    /**
     * Compiled once; matches() must cover the whole string, so spaces or a country-code prefix
     * make a number fail.
     */
    private static final Pattern CHINESE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String dateFormat(Date date, String pattern) {
        // A new formatter on every call, using the default locale; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * True when the date lies after now.
     */
    public static boolean futureDate(Date date) {
        // Compared with the clock at the time of the call; a null date throws.
        return date.after(new Date());
    }

    /**
     * Turns the server's "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd HH:mm:ss".
     */
    public static String transferDate(String date) {
        // Replaces every capital T in the string, not only the one between date and time.
        return date.replace("T", " ");
    }

    /**
     * Eleven digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isValidChinesePhone(String phone) {
        // A null phone throws NullPointerException from matcher.
        return CHINESE_PHONE.matcher(phone).matches();
    }

    public static void takePhone() {
        takePhone(SERVICE_PHONE);
    }

    /**
     * Opens the dialler with the number filled in; the user still places the call.
     */
    public static void takePhone(String phone) {
        // ACTION_DIAL only fills in the dialler, so no call permission is needed; the number is
        // appended to the tel: URI without encoding.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SoftApplication.getInstance().startActivity(intent);
    }

    /**
     * Starts the WeChat app; does nothing when it is not installed.
     */
    public static void openWechat() {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity.
        Intent intent = SoftApplication.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SoftApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * The first IPv4 address of this device that is not the loopback, or null when there is none.
     */
    public static String getHostIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interfaces are found, hence the null
            // check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Interfaces and addresses are taken in the order the system lists them, so
                    // with several networks the first match wins; IPv6 addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
