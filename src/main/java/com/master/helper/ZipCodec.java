/*
 * Recovers strings stored in packed form. decodeString turns the text into bytes with
 * ByteCodec.decode, then reads the first entry of the resulting zip archive back into a string.
 * ConfigLoader uses it for every value in sdk.properties. The private zip helpers return null
 * instead of throwing when their input is null or an IOException occurs.
 */
package com.master.helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 编码：原串->zip把串转换为字节流->编码得到字符串
 * 解码：字符串解码得到字节流->解压把字节流转为字符串
 */
public final class ZipCodec {

	private static final String encodeString(String itemString) {
		byte[] zipped = zipToBytes(itemString);
		return ByteCodec.encode(zipped);
	}

	/**
	 * May return null: when the decoded bytes are null or unzipping fails, the null from
	 * unzipToString passes straight through to the caller.
	 */
	public static final String decodeString(String itemString) {
		byte[] zipped = ByteCodec.decode(itemString);
		String result = unzipToString(zipped);
		return result;
	}

	// 压缩：字符串 -> zip字节流
	private static byte[] zipToBytes(final String str) {
		byte[] result = null;
		if (str != null) {
			ZipOutputStream zos = null;
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				zos = new ZipOutputStream(baos);
				ZipEntry entry = new ZipEntry("0");
				zos.putNextEntry(entry);
				zos.write(str.getBytes());
				zos.closeEntry();
				result = baos.toByteArray();

			} catch (IOException e) {
			} finally {
				try {
					if (zos != null) {
						zos.close();
					}
					if (baos != null) {
						baos.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	// 解压：zip字节流 -> 字符串
	private static String unzipToString(byte[] bytes) {
		String result = null;

		if (bytes != null) {
			ZipInputStream zis = null;
			ByteArrayOutputStream baos = null;
			ByteArrayInputStream bais = null;
			try {
				baos = new ByteArrayOutputStream();
				bais = new ByteArrayInputStream(bytes);
				zis = new ZipInputStream(bais);
				// Only the first entry is read. Its name is ignored, and any later entries are
				// skipped.
				zis.getNextEntry();

				byte[] buf = new byte[1024];
				int len = -1;
				// Copies in 1024-byte chunks until read returns -1 at the end of the entry, so
				// input of any length is handled.
				while ((len = zis.read(buf)) != -1) {
					baos.write(buf, 0, len);
				}
				// The bytes become text using the platform default charset, the same one
				// getBytes() uses on the zipping side.
				result = baos.toString();

			} catch (IOException e) {
			} finally {
				try {
					if (zis != null) {
						zis.close();
					}
					if (bais != null) {
						bais.close();
					}
					if (baos != null) {
						baos.close();
					}
				} catch (IOException e) {
				}
			}

		}

		return result;
	}

	// 测试编码数据解码的结果
	private static void runDemo() {
		String origin = "YOUR_APP_SECRET";
		byte[] bytes = zipToBytes(origin);
		String encrypt = ByteCodec.encode(bytes);

		System.out.println("加密结果:" + encrypt);
		System.out.println("加密原文:" + origin);

		byte[] decodeBytes = ByteCodec.decode(encrypt);
		String decodeString = unzipToString(decodeBytes);
		System.out.println("解密结果:" + decodeString);
	}
}
