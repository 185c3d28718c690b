/*
 * Static helpers cover the program folder, class-path resources, settings filled from properties,
 * HQL in-lists, folders and ids. Five nested helpers, held in shared final fields, handle dates,
 * stream and string conversion, JSON through one Jackson mapper, JAXB XML and compression. Text
 * conversions and the XML encoding follow CoreConst.SYSTEM_ENCODING.
 */
package com.ecom.core.util;

import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

import com.ecom.core.CoreConst;
import com.ecom.extra.util.ZipUtils;

/**
 * General helpers; Helper extends it. The nested helpers are reached as Helper.date,
 * Helper.conver, Helper.json, Helper.xml and Helper.compress.
 */
public class CoreHelper {

	private static Log log = LogFactory.getLog(CoreHelper.class);

	public static final DateHelper date = new DateHelper();
	public static final ConverHelper conver = new ConverHelper();
	public static final JsonHelper json = new JsonHelper();
	public static final XmlHelper xml = new XmlHelper();
	public static final CompressHelper compress = new CompressHelper();

	/**
	 * The folder the program runs from: the system property app.home when set, else the working
	 * folder.
	 */
	public static String getEXEHome() {
		String home = System.getProperty("app.home");
		// A blank app.home counts as unset; whichever path is chosen is made absolute.
		if (home == null || home.trim().length() == 0) {
			home = System.getProperty("user.dir");
		}
		return new File(home).getAbsolutePath();
	}

	/** A resource of the class path, by its absolute path (such as "/app.properties"). */
	public static InputStream getResouceInputStream(String path) {
		// Returns null when there is no such resource.
		return CoreHelper.class.getResourceAsStream(path);
	}

	/**
	 * Sets each public static field of the class whose name is a key of the properties, converting
	 * the value to the field's type. A value that can't be set is skipped, or thrown when
	 * isThrowError.
	 */
	public static void fillClassByProperties(Class clazz, Properties p, boolean isThrowError) {
		// getFields gives public fields only, inherited ones included, so passing a subclass such
		// as Const fills CoreConst's fields as well.
		for (Field f : clazz.getFields()) {
			if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())
					|| !p.containsKey(f.getName())) {
				continue;
			}
			// Values are trimmed. A String field takes even an empty value, while a field of any
			// other type keeps its current value when the property is blank; for example,
			// FTP_CONNECT_TIMEOUT= leaves 20000.
			String value = p.getProperty(f.getName()).trim();
			try {
				Class type = f.getType();
				if (type == String.class) {
					f.set(null, value);
				} else if (value.length() > 0) {
					// ConvertUtils turns the text into the field's type, such as Integer or
					// Boolean.
					f.set(null, ConvertUtils.convert(value, type));
				}
			} catch (Exception e) {
				if (isThrowError) {
					throw new IllegalArgumentException(f.getName() + ":" + value, e);
				}
				// Only this warning records a skipped field; the loop goes on with the next one.
				log.warn("skip setting " + f.getName() + ":" + value);
			}
		}
	}

	/** An HQL condition " and field in (...)" with the values written in. */
	public static String buildListParamter4Query(String fieldName, Object[] values) {
		StringBuilder sb = new StringBuilder(" and ").append(fieldName).append(" in (");
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			// Numbers go in bare; anything else is quoted, with each single quote doubled. For
			// example, f with {1, "a'b"} gives " and f in (1,'a''b') ", and an empty array gives "
			// and f in () ".
			if (values[i] instanceof Number) {
				sb.append(values[i]);
			} else {
				sb.append("'").append(String.valueOf(values[i]).replace("'", "''")).append("'");
			}
		}
		return sb.append(") ").toString();
	}

	/** Opens the folder in the desktop's file manager. */
	public static void openDir(String path) {
		File dir = new File(path);
		// A missing folder is created first so the file manager has something to open; a failure
		// to open it is only logged.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			Desktop.getDesktop().open(dir);
		} catch (IOException e) {
			log.error("open folder error:" + path, e);
		}
	}

	public static String uuid() {
		// The result is 32 hex characters: the random UUID without its dashes.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String printException2Str(Throwable e) {
		StringWriter sw = new StringWriter();
		// The whole trace, causes included, comes back as one string.
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	public static class DateHelper {

		/**
		 * nowDate and nowT both give the current moment.
		 */
		public Date nowDate() {
			return new Date();
		}

		public Date nowT() {
			return new Date();
		}

		public Date addDay(Date date, int days) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// Calendar carries over month and year ends, and negative days go back.
			c.add(Calendar.DAY_OF_MONTH, days);
			return c.getTime();
		}

		/** yyyy-MM-dd */
		public String date2Str(Date date) {
			return date2Str(date, "yyyy-MM-dd");
		}

		public String date2Str(Date date, String pattern) {
			// A new format is built on each call because SimpleDateFormat isn't thread-safe and
			// this helper is shared; a null date gives null.
			return date == null ? null : new SimpleDateFormat(pattern).format(date);
		}

		/** yyyy-MM-dd HH:mm:ss */
		public String time2Str(Date date) {
			return date2Str(date, "yyyy-MM-dd HH:mm:ss");
		}

		/** Reads yyyy-MM-dd HH:mm:ss, or yyyy-MM-dd alone. */
		public Date str2Time(String s) {
			s = s.trim();
			try {
				// The trimmed length picks the pattern: a date alone is ten characters, so
				// anything longer is read as date and time. Unparseable text becomes an
				// IllegalArgumentException that carries it.
				return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
			} catch (ParseException e) {
				throw new IllegalArgumentException(s, e);
			}
		}
	}

	public static class ConverHelper {

		public String converInputStream2String(InputStream is) throws IOException {
			try {
				return IOUtils.toString(is, CoreConst.SYSTEM_ENCODING);
			} finally {
				// The stream is closed here, even on failure; converInputStream2Bytes leaves
				// closing to the caller.
				IOUtils.closeQuietly(is);
			}
		}

		public byte[] converInputStream2Bytes(InputStream is) throws IOException {
			return IOUtils.toByteArray(is);
		}

		public InputStream converString2InputStream(String s) throws IOException {
			return new ByteArrayInputStream(s.getBytes(CoreConst.SYSTEM_ENCODING));
		}
	}

	public static class JsonHelper {

		private final ObjectMapper mapper = new ObjectMapper();

		public String JSON_Object2String(Object o) throws IOException {
			return mapper.writeValueAsString(o);
		}

		public <T> T JSON_String2Object(String s, Class<T> clazz) throws IOException {
			return mapper.readValue(s, clazz);
		}

		public <T> List<T> JSON_String2List(String s, Class<T> clazz) throws IOException {
			// The collection type makes each element a clazz instead of a map.
			return mapper.readValue(s, TypeFactory.defaultInstance().constructCollectionType(List.class, clazz));
		}
	}

	public static class XmlHelper {

		public byte[] marshal2Byte(Object o) throws JAXBException {
			return marshal2Byte(o.getClass(), o);
		}

		public byte[] marshal2Byte(Class clazz, Object o) throws JAXBException {
			// A new JAXB context is built on each call.
			Marshaller m = JAXBContext.newInstance(clazz).createMarshaller();
			m.setProperty(Marshaller.JAXB_ENCODING, CoreConst.SYSTEM_ENCODING);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			m.marshal(o, bo);
			return bo.toByteArray();
		}

		public <T> T unmarshal(Class<T> clazz, byte[] data) throws JAXBException {
			// The unchecked cast holds when the data's root element maps to clazz.
			return (T) JAXBContext.newInstance(clazz).createUnmarshaller()
					.unmarshal(new ByteArrayInputStream(data));
		}
	}

	public static class CompressHelper {

		/** gzip */
		public byte[] compress(byte[] data) throws Exception {
			return ZipUtils.compress(data);
		}
	}
}
