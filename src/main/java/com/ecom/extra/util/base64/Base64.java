package com.ecom.extra.util.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import org.apache.commons.io.IOUtils;

/**
 * Base64 over streams, with the alphabet of Shared, so that large files are encoded and decoded
 * without being held in memory.
 */
public class Base64 {

	/**
	 * Encodes the stream; lineLength &gt; 0 breaks the text into lines of that many characters
	 * with CRLF, 0 writes one line.
	 */
	public static void encode(InputStream in, OutputStream out, int lineLength) throws IOException {
		byte[] buf = new byte[3];
		int col = 0;
		int n;
		while ((n = IOUtils.read(in, buf)) > 0) {
			int v = ((buf[0] & 0xff) << 16) | (n > 1 ? (buf[1] & 0xff) << 8 : 0) | (n > 2 ? buf[2] & 0xff : 0);
			for (int i = 0; i < 4; i++) {
				out.write(i <= n ? Shared.chars.charAt((v >> (18 - 6 * i)) & 0x3f) : Shared.pad);
			}
			col += 4;
			if (lineLength > 0 && col >= lineLength) {
				out.write('\r');
				out.write('\n');
				col = 0;
			}
			if (n < 3) {
				break;
			}
		}
	}

	public static byte[] encode(byte[] data, int lineLength) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		encode(new ByteArrayInputStream(data), out, lineLength);
		return out.toByteArray();
	}

	/** Decodes the text, passing over line breaks and other characters outside the alphabet. */
	public static void decode(InputStream in, OutputStream out) throws IOException {
		int v = 0;
		int count = 0;
		int c;
		while ((c = in.read()) != -1 && c != Shared.pad) {
			int d = c < 128 ? Shared.chars.indexOf(c) : -1;
			if (d < 0) {
				continue;
			}
			v = (v << 6) | d;
			if (++count == 4) {
				out.write(v >> 16);
				out.write(v >> 8);
				out.write(v);
				v = 0;
				count = 0;
			}
		}
		if (count == 2) {
			out.write(v >> 4);
		} else if (count == 3) {
			out.write(v >> 10);
			out.write(v >> 2);
		}
		out.flush();
	}

	public static byte[] decode(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		decode(new ByteArrayInputStream(data), out);
		return out.toByteArray();
	}

	/** Decodes text written in the charset encode and writes it in the charset defaultEncoding. */
	public static void decode(InputStream in, OutputStream out, String encode, String defaultEncoding)
			throws IOException {
		File tmp = File.createTempFile("base64", ".tmp");
		try {
			OutputStream tmpOut = new FileOutputStream(tmp);
			try {
				decode(in, tmpOut);
			} finally {
				tmpOut.close();
			}
			Reader r = new InputStreamReader(new FileInputStream(tmp), encode);
			try {
				Writer w = new OutputStreamWriter(out, defaultEncoding);
				IOUtils.copy(r, w);
				w.flush();
			} finally {
				r.close();
			}
		} finally {
			tmp.delete();
		}
	}
}
