/*
 * Verifies the manifest key for this app. It computes MD5 over the package name joined with a
 * fixed salt, renders the digest as hex and compares it case-insensitively with the string under
 * the meta-data entry in the application info.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageKeyVerifierAlt {

    public static boolean isKeyValid(Context context) {
        // Both strings are uppercased before comparison, so hex case in the stored key does not
        // matter.
        return computeExpectedKey(context).toUpperCase()
                .equals(readMetaDataKey(context).toUpperCase());
    }

    private static String computeExpectedKey(Context context) {
        return md5Hex(readPackageName(context) + "KEY_SALT");
    }

    private static String readMetaDataKey(Context context) {
        String key = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            key = ai.metaData.getString("com.lorretra.sdk_mrd2019.key");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An absent or empty entry is replaced by "error", a value whose length never matches a
        // 32-character digest, so validation fails.
        return TextUtils.isEmpty(key) ? "error" : key;
    }

    private static String md5Hex(String src) {
        byte[] b = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset; this matters only if the package
            // name holds non-ASCII characters.
            md.update(src.getBytes());
            b = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return toHex(b);
    }

    private static String toHex(byte[] bytes) {
        String ret = "";
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                // Zero-padding single-digit values keeps two lowercase hex characters per byte,
                // giving 32 characters for the 16-byte digest.
                ret += "0" + hex;
            } else {
                ret += hex;
            }
        }
        return ret;
    }

    private static String readPackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 16384);
            return pkgInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package lookup fails, the name is empty and the expected key is the MD5 of the
        // salt by itself.
        return "";
    }
}
