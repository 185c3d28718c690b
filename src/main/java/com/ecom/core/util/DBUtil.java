package com.ecom.core.util;

import com.ecom.core.model.Page;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.query.Query;

/**
 * The main database (an H2 file under the data folder) through Hibernate. Each call opens its own
 * session and transaction and closes them, so the methods serve any thread. HQL takes positional
 * "?" parameters. build, run, query and page also serve LogUtil's database.
 */
public class DBUtil {

	private static Log log = LogFactory.getLog(DBUtil.class);

	private static SessionFactory sf;

	public static void init(String dbPath, InputStream cfg, Boolean debug, String logPath) throws IOException {
		sf = build(dbPath, "eport", cfg, debug);
	}

	/**
	 * A session factory configured by the Hibernate XML of cfg, over the H2 file dbPath/name (the
	 * connection url is set here, so the XML holds no path).
	 */
	public static SessionFactory build(String dbPath, String name, InputStream cfg, Boolean debug) throws IOException {
		File f = File.createTempFile("hibernate", ".cfg.xml");
		try {
			FileUtils.copyInputStreamToFile(cfg, f);
			Configuration c = new Configuration().configure(f);
			String url = "jdbc:h2:file:" + new File(dbPath, name).getAbsolutePath();
			c.setProperty("hibernate.connection.url", url);
			c.setProperty("hibernate.show_sql", String.valueOf(Boolean.TRUE.equals(debug)));
			log.info("数据库:" + url);
			return c.buildSessionFactory();
		} finally {
			f.delete();
		}
	}

	/** Runs work in a new session and transaction: committed at the end, rolled back on an error. */
	public static <T> T run(SessionFactory sf, Function<Session, T> work) {
		Session s = sf.openSession();
		Transaction tx = s.beginTransaction();
		try {
			T r = work.apply(s);
			tx.commit();
			return r;
		} catch (RuntimeException e) {
			if (tx.getStatus().canRollback()) {
				tx.rollback();
			}
			throw e;
		} finally {
			s.close();
		}
	}

	public static Query query(Session s, String hql, Object[] params) {
		Query q = s.createQuery(hql);
		for (int i = 0; params != null && i < params.length; i++) {
			q.setParameter(i, params[i]);
		}
		return q;
	}

	/** One page (counting from 1) of rows rows; a page below 1 is the first, a size below 1 is 20. */
	public static Page page(SessionFactory sf, String hql, String countHql, Object[] params, int page, int rows) {
		int p = Math.max(page, 1);
		int n = rows > 0 ? rows : 20;
		return run(sf, s -> {
			long records = ((Number) query(s, countHql, params).uniqueResult()).longValue();
			List ls = query(s, hql, params).setFirstResult((p - 1) * n).setMaxResults(n).list();
			return new Page(ls, p, n, records);
		});
	}

	/**
	 * The page the console's list asks for: "page" (default 1) and "rows" (default 20), sorted by
	 * "sidx" in the "sord" direction when sidx is a plain property name.
	 */
	public static Page page(SessionFactory sf, String hql, String countHql, List params, HttpServletRequest request) {
		String sidx = request.getParameter("sidx");
		if (sidx != null && sidx.matches("[A-Za-z]\\w*")) {
			hql += " order by " + sidx + ("desc".equalsIgnoreCase(request.getParameter("sord")) ? " desc" : " asc");
		}
		return page(sf, hql, countHql, params == null ? null : params.toArray(),
				NumberUtils.toInt(request.getParameter("page"), 1), NumberUtils.toInt(request.getParameter("rows"), 20));
	}

	public static List find(String hql, Object... params) {
		return run(sf, s -> query(s, hql, params).list());
	}

	public static Object get(Class clazz, String id) {
		return run(sf, s -> s.get(clazz, id));
	}

	public static void save(Object o) {
		run(sf, s -> s.save(o));
	}

	public static void saveOrUpdate(Object o) {
		run(sf, s -> {
			s.saveOrUpdate(o);
			return null;
		});
	}

	public static void update(Object o) {
		run(sf, s -> {
			s.update(o);
			return null;
		});
	}

	public static void delete(Object o) {
		run(sf, s -> {
			s.delete(o);
			return null;
		});
	}

	/** Runs an HQL update or delete; returns the number of rows changed. */
	public static int runHql(String hql, Object... params) {
		return run(sf, s -> query(s, hql, params).executeUpdate());
	}

	public static Page queryData4Page(String hql, String countHql, List params, HttpServletRequest request) {
		return page(sf, hql, countHql, params, request);
	}
}
