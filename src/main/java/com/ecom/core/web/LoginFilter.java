/*
 * Each request is judged first by its path within its web application, then by the session's
 * _SESSION_USER attribute. The filter keeps no state of its own.
 */
package com.ecom.core.web;

import com.ecom.core.CoreConst;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Lets the paths of CoreConst.notFilterUrl pass; any other request needs a logged-in user (its
 * last operation time is then renewed), or goes to the login page.
 */
public class LoginFilter implements Filter {

	public void init(FilterConfig config) throws ServletException {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		// The context path is cut off so notFilterUrl entries are written per application.
		// Matching is by prefix, so an entry /login also lets /loginX pass.
		String path = req.getRequestURI().substring(req.getContextPath().length());
		for (String url : CoreConst.notFilterUrl) {
			if (path.startsWith(url)) {
				chain.doFilter(request, response);
				return;
			}
		}
		// false avoids creating a session for a visitor who isn't logged in.
		HttpSession session = req.getSession(false);
		// The redirect goes to PUBLIC_CONTEXTPATH from the server root, whatever application the
		// request came to.
		if (session == null || session.getAttribute("_SESSION_USER") == null) {
			((HttpServletResponse) response).sendRedirect(CoreConst.PUBLIC_CONTEXTPATH + "/login/login.jsp");
			return;
		}
		// Only logged-in requests outside the open paths renew the time.
		session.setAttribute("_LAST_OP_TIME", System.currentTimeMillis());
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
