/*
 * Builds request credentials. buildToken encrypts prefix followed by the current time with AES-CBC
 * under key and iv, and returns the result in Base64. getSignatureHash returns the hashCode of the
 * app's first signing signature. The public static strings start null and must be assigned before
 * buildToken runs; otherwise it logs the exception and returns null. The static block loads a
 * native library when the class is first initialized.
 */
package com.dornedor.kny.shimeji.shield;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ShieldLib {

    public static String key;
    public static String iv;
    public static String host;
    public static String prefix;

    public static String buildToken() {
        String tokenRes = null;
        // Gives the local time as fourteen digits, from year down to second. A new formatter is
        // made on each call, so the format is not shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date_str = sdf.format(new Date());
        String token = prefix + date_str;
        String secret = key;
        String ivs = iv;
        try {
            int secretLength = secret.length();
            // AES key must be exactly 16 bytes: pad with '0' or truncate
            if (secretLength < 16) {
                int length = 16 - secret.length();
                for (int i = 0; i < length; i++) {
                    secret += "0";
                }
            } else if (secret.length() > 16) {
                secret = secret.substring(0, 16);
            }
            // iv is not padded the way the key is. It must encode to exactly 16 ISO-8859-1 bytes,
            // or init throws and null is returned.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivs.getBytes("ISO-8859-1"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes("ISO-8859-1"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // getBytes() with no argument uses the platform default charset, unlike the ISO-8859-1
            // used for key and iv.
            byte[] encrypted = cipher.doFinal(token.getBytes());
            tokenRes = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenRes;
    }

    public static native String a();

    public static native String b();

    public static native String c();

    public static native String d();

    public static int getSignatureHash(Context context) {
        // Stays -1 if the package lookup or the array access fails.
        int packageSignature = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signature = packageInfo.signatures;
            packageSignature = signature[0].hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageSignature;
    }

    static {
        System.loadLibrary("native-lib");
    }
}
