/*
 * Checks that SignService.startSignServer launches the jar at keystorePath/eport-sign.jar. The
 * test builds that jar itself with the nested Started class as its main class, so the launched
 * program's only effect is a marker file beside the jar, which the test waits for. Both the jar
 * and the marker are deleted afterwards.
 */
package com.ecom.mule.service;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.extra.Const;

/** The sign server: startSignServer runs keystorePath/eport-sign.jar in a JVM of its own. */
public class SignServiceTest {

	/** In place of the sign server's jar: notes beside its jar that it has started. */
	public static class Started {
		public static void main(String[] args) throws Exception {
			// The code source of a class loaded from a jar is that jar, so its parent folder is
			// keystorePath.
			File jar = new File(Started.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			new File(jar.getParentFile(), "eport-sign.started").createNewFile();
		}
	}

	@Test
	void theSignServerStartsFromItsJar() throws Exception {
		TestApp.start();
		File jar = new File(Const.keystorePath + "eport-sign.jar");
		File started = new File(Const.keystorePath + "eport-sign.started");
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Started.class.getName());
		// The class file is copied from the test classpath under its package path, so the
		// manifest's Main-Class resolves inside the jar.
		String entry = Started.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream os = new JarOutputStream(new FileOutputStream(jar), m)) {
			os.putNextEntry(new JarEntry(entry));
			os.write(IOUtils.toByteArray(Started.class.getResourceAsStream("/" + entry)));
		}
		try {
			SignService.startSignServer();
			// The server runs as a separate process, so the marker file is the only sign the test
			// gets that it ran.
			TestApp.await(started::exists);
		} finally {
			jar.delete();
			started.delete();
		}
	}
}
