/*
 * Works on whole archives in memory through Commons Compress: unzip reads every zip entry into a
 * map from entry name to its bytes, and compress gzips a byte array into a new byte array. main is
 * a manual check that unzips a fixed local archive and prints each entry's name and text.
 */
package com.ecom.extra.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.compress.utils.IOUtils;

public class ZipUtils {

	/**
	 * unzip
	 * @param is
	 * @return
	 * @throws Exception
	 */
	public static Map unzip(InputStream is) throws Exception {
		ArchiveInputStream in = null;
		
		in = new ArchiveStreamFactory().createArchiveInputStream("zip", is);
		ZipArchiveEntry entry = null;
		Map entries = new HashMap();
		
		// Each entry's bytes are copied until the archive stream reports that entry's end; a
		// repeated name keeps the last entry's bytes, and directory entries map to empty arrays.
		while ((entry = (ZipArchiveEntry) in.getNextEntry()) != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();           
	        IOUtils.copy(in, out);
	        out.close();
			entries.put(entry.getName(), out.toByteArray());
		}
		
		// Closing the archive stream also closes the caller's stream.
		in.close();
		
		return entries;
	}
	
	/**
	 * compress
	 * @param data
	 * @return
	 * @throws Exception
	 */
    public static byte[] compress(byte[] data)   throws   Exception {
		BufferedInputStream origin = new BufferedInputStream(new ByteArrayInputStream(data),1024);
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		CompressorOutputStream out = new CompressorStreamFactory().createCompressorOutputStream("gz", byteOut);
                       
        byte[] buffer = new byte[1024];
        int count;
	     
	    while  ((count = origin.read(buffer,  0,  1024))  !=  -1) {
	        out.write(buffer,  0,  count);
	    }
	     
	    origin.close();
	    // Closing the gzip stream writes its trailer, so the byte array is complete only after
	    // this call.
	    out.close();
	    
	    return byteOut.toByteArray();
	}
    
    public static void main(String[] args) {
    	try {
    		File f = new File("/Users/demo/Public/ePort-patch/a.zip");
    		InputStream is = new FileInputStream(f);
    		Map m = ZipUtils.unzip(is);
    		
    		Iterator it = m.keySet().iterator();
    		while(it.hasNext()) {
    			String name = (String) it.next();
    			byte[] bytes = (byte[])m.get(name);
    			System.out.println(name);
    			System.out.println(new String(bytes));
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
   	}
}
