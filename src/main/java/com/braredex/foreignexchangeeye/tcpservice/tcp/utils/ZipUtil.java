/*
 * Compresses and decompresses byte arrays in memory with JZlib's zlib streams. jzlib writes the
 * whole input through a ZOutputStream into a ByteArrayOutputStream, and unjzlib reads a
 * ZInputStream over the input until the end of the stream. Each method prints an IOException and
 * returns null.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZInputStream;
import com.jcraft.jzlib.ZOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ZipUtil {

    /**
     * 使用jzlib压缩
     *
     * @param info 压缩前字节数组
     * @return 压缩后字节数组
     */
    public static byte[] jzlib(byte[] info) {
        byte[] compressed = null;
        ByteArrayOutputStream out = null;
        ZOutputStream zOut = null;
        try {
            out = new ByteArrayOutputStream();
            // Uses the default compression level. Closing zOut before toByteArray finishes the
            // stream, so the final compressed bytes are in out.
            zOut = new ZOutputStream(out, JZlib.Z_DEFAULT_COMPRESSION);
            DataOutputStream objOut = new DataOutputStream(zOut);

            objOut.write(info);
            objOut.flush();
            zOut.close();

            compressed = out.toByteArray();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressed;
    }


    /**
     * 使用jzlib解压缩
     *
     * @param in 解压前字节数组
     * @return 解压之后字节数组
     */
    public static byte[] unjzlib(byte[] in) {
        ZInputStream zIn = null;
        ByteArrayInputStream bytesIn = null;
        byte[] b = null;
        ByteArrayOutputStream out = null;

        try {
            bytesIn = new ByteArrayInputStream(in);
            zIn = new ZInputStream(bytesIn);

            byte[] buf = new byte[1024*4];
            int num = -1;
            out = new ByteArrayOutputStream();

            // Reads in 4 KB chunks until read returns -1, so output of any size accumulates in
            // out.
            while ((num = zIn.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, num);
            }

            b = out.toByteArray();
            out.flush();
            out.close();

            zIn.close();
            bytesIn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }
}
