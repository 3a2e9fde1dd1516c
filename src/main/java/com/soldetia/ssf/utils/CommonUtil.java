/*
 * Static helpers: a lowercase hex MD5 of a string, a salted PBKDF2 digest, and a routine that sets
 * a ListView's height to the sum of its rows plus dividers. Checked exceptions from the crypto
 * APIs are rethrown as RuntimeException.
 */
package com.soldetia.ssf.utils;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CommonUtil {

    /**
     * 32位小写MD5
     */
    public static String MD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff keeps negative bytes positive, so byte -1 prints as ff; 16
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 本地保存用的加盐PBKDF2摘要: 反推不出密码,也不能当作登录用的MD5
     */
    public static String saltedHash(String text) {
        try {
            byte[] salt = new byte[16];
            // A new salt on every call means the same text gives a different result each time, so
            // results cannot be compared by equality.
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(text.toCharArray(), salt, 10000, 160)).getEncoded();
            // The result is salt and hash in Base64 joined by a colon: 24 characters, a colon,
            // then 28 characters.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ListView高度撑开到全部条目
     */
    public static void DlSetHeight(BaseAdapter adapter, ListView listView) {
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three 100-pixel rows with a 2-pixel divider give 300 + 2 × 2 = 304.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
