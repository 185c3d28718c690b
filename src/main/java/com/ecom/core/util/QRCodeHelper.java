package com.ecom.core.util;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;

/**
 * QR codes over zxing.
 */
public class QRCodeHelper {

	/** The QR code of content as a w x h image in the given format (png, jpg...). */
	public static byte[] encode(String content, int w, int h, String format) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		MatrixToImageWriter.writeToStream(
				new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints), format, out);
		return out.toByteArray();
	}
}
