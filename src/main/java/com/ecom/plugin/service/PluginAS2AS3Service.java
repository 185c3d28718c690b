/*
 * Streams an XML file through a dom4j reader that detaches every element once handled, so no tree
 * is kept. It returns the text of the last SendId or SenderId element met, or null if neither
 * appears.
 */
package com.ecom.plugin.service;

import com.ecom.eport.exception.AppException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class PluginAS2AS3Service implements ElementHandler {
	private String sendId;

	public String getSendId(File docFile) throws DocumentException,
			FileNotFoundException, AppException {
		SAXReader saxReader = new SAXReader();
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new DocumentException(e.getMessage(), e);
		}
		// Registers this object for every element path, so onStart and onEnd fire for each
		// element.
		saxReader.setDefaultHandler(this);
		InputStream is = new FileInputStream(docFile);
		try {
			saxReader.read(is);
		} finally {
			IOUtils.closeQuietly(is);
		}
		return sendId;
	}

	@Override
	public void onStart(ElementPath elementPath) {
		elementPath.getCurrent().detach();
	}

	@Override
	public void onEnd(ElementPath ep) {
		Element e = ep.getCurrent();
		if ("SendId".equals(e.getName())) {
			// Both element names feed the same field, and whichever closes last wins.
			sendId = e.getStringValue();
		} else if ("SenderId".equals(e.getName())) {
			sendId = e.getStringValue();
		}
		// Detaching after reading keeps finished elements out of memory.
		e.detach();
	}

}
