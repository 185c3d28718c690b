/*
 * Subclasses read parameters through getP and answer through the writers here: JSON through one
 * shared mapper, plain text, or a stream that is copied and then closed, optionally as a download.
 * throwException2 logs an error and sends its text as the response body.
 */
package com.ecom.core.action;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base of the action servlets. GET requests go to doPost; a page or file that lies under an
 * action's mapping goes to the container's jsp or default servlet.
 */
public abstract class CoreAction extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected Log log = LogFactory.getLog(getClass());

	/**
	 * One mapper serves every action and every request.
	 */
	private static ObjectMapper mapper = new ObjectMapper();

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rs)
			throws ServletException, IOException {
		String path = req.getServletPath() + (req.getPathInfo() == null ? "" : req.getPathInfo());
		if (path.lastIndexOf('.') > path.lastIndexOf('/')) {
			getServletContext().getNamedDispatcher(path.endsWith(".jsp") ? "jsp" : "default").forward(req, rs);
		} else {
			super.service(req, rs);
		}
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse rs)
			throws ServletException, IOException {
		doPost(req, rs);
	}

	protected String getP(String name, HttpServletRequest req) {
		return req.getParameter(name);
	}

	/**
	 * Failures are logged and swallowed, so the caller can't tell whether the body was written.
	 */
	protected void writeJSON(Object o, HttpServletResponse rs) {
		try {
			rs.setCharacterEncoding("UTF-8");
			rs.setContentType("application/json;charset=UTF-8");
			mapper.writeValue(rs.getWriter(), o);
		} catch (Exception e) {
			log.error("writeJSON error", e);
		}
	}

	protected void write(String s, HttpServletResponse rs) throws IOException {
		// This sets the encoding but no content type.
		rs.setCharacterEncoding("UTF-8");
		rs.getWriter().write(s);
	}

	/**
	 * The input stream is closed even when the copy fails; the response stream is left to the
	 * container.
	 */
	protected void writeFile(InputStream is, HttpServletResponse rs) throws IOException {
		try {
			IOUtils.copy(is, rs.getOutputStream());
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	protected void downloadFile(HttpServletResponse rs, InputStream is, String fileName) throws IOException {
		rs.setContentType("application/octet-stream");
		// URL-encoding keeps a non-ASCII name intact in the header; URLEncoder turns a space into
		// '+'.
		rs.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
		writeFile(is, rs);
	}

	/**
	 * The error text becomes the response body; a failure while writing it is only logged.
	 */
	protected void throwException2(String error, Exception e, HttpServletResponse rs) {
		log.error(error, e);
		try {
			write(error, rs);
		} catch (IOException e2) {
			log.error(error, e2);
		}
	}
}
