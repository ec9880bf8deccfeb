/*
 * Hex digest helpers: MD5 or SHA-1 over the UTF-8 bytes of a string, returned as lowercase hex of
 * 32 or 40 characters.
 */
package com.zalmelio.zmkm.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SimpleMD5
{

    public static String md5(String str)
    {
        return encrypt(str, "md5");
    }

    public static String sha(String str)
    {

        return encrypt(str, "sha-1");
    }

    private static String encrypt(String str, String type)
    {

        String reStr = null;
        // Null or blank input throws IllegalArgumentException. A blank algorithm name falls back
        // to md5.
        if (str == null || "".equals(str.trim()))
        {
            throw new IllegalArgumentException("请输入要加密的内容");
        }
        if (type == null || "".equals(type.trim()))
        {
            type = "md5";
        }

        // An unknown algorithm or encoding is printed and gives null.
        try
        {
            MessageDigest md5 = MessageDigest.getInstance(type);
            md5.update(str.getBytes("UTF8"));
            byte[] bytes = md5.digest();
            reStr = hex(bytes);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return reStr;
    }

    private static String hex(byte[] arr)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr.length; ++i)
        {
            // "& 0xFF" maps a signed byte to 0–255. "| 0x100" forces three hex digits, and the
            // substring drops the leading 1. Byte 0x0A becomes 0x10A, then "10a", then "0a", so
            // every byte yields exactly two digits.
            sb.append(Integer.toHexString(arr[i] & 0xFF | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    /**
     * Prints one digest, the digest of that digest, and the length of the first.
     */
    public static void main(String[] args)
    {
        String s = md5("yyets123");
        System.out.println(s + "\n" + md5(s));
        System.out.println("md5 length: " + s.length() );
    }
}
