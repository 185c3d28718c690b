package com.ecom.extra.util;

import com.ecom.core.model.Page;
import com.ecom.core.util.DBUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * The log database (a second H2 file beside DBUtil's), the same way as DBUtil: each call has its
 * own session and transaction, except currentSession.
 */
public class LogUtil {

	private static SessionFactory sf;

	private static ThreadLocal<Session> current = new ThreadLocal<Session>();

	public static void init(String dbPath, String cfgXmlText, Boolean debug, String logPath) throws IOException {
		sf = DBUtil.build(dbPath, "log", new ByteArrayInputStream(cfgXmlText.getBytes(StandardCharsets.UTF_8)), debug);
	}

	/**
	 * The session bound to the calling thread, opened when the thread has none or has closed it. It
	 * has no transaction; the caller closes it, or leaves it open for the thread's next call.
	 */
	public static Session currentSession() {
		Session s = current.get();
		if (s == null || !s.isOpen()) {
			s = sf.openSession();
			current.set(s);
		}
		return s;
	}

	public static List find(String hql, Object... params) {
		return DBUtil.run(sf, s -> DBUtil.query(s, hql, params).list());
	}

	public static Object get(Class clazz, String id) {
		return DBUtil.run(sf, s -> s.get(clazz, id));
	}

	public static void save(Object o) {
		DBUtil.run(sf, s -> s.save(o));
	}

	public static void saveOrUpdate(Object o) {
		DBUtil.run(sf, s -> {
			s.saveOrUpdate(o);
			return null;
		});
	}

	public static int runHql(String hql, Object... params) {
		return DBUtil.run(sf, s -> DBUtil.query(s, hql, params).executeUpdate());
	}

	/** Same as runHql. */
	public static int runHqlFast(String hql, Object... params) {
		return runHql(hql, params);
	}

	public static Page queryData4Page(String hql, String countHql, List params, HttpServletRequest request) {
		return DBUtil.page(sf, hql, countHql, params, request);
	}

	/** pageIndex counts from 1; the boolean is not used. */
	public static Page findPageByQuery(String hql, String countHql, int pageSize, int pageIndex, boolean isCache, Object[] params) {
		return DBUtil.page(sf, hql, countHql, params, pageIndex, pageSize);
	}
}
