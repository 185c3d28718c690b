/*
 * Checks the console login filter in two ways. The first goes over HTTP against the app that
 * TestApp.start launches. The second calls LoginFilter and CheckAction.checkSession2 directly,
 * using servlet objects built with java.lang.reflect.Proxy. These proxies share one attribute map,
 * so an attribute the filter writes into the session is seen by the next checkSession2 call. That
 * is how the second test shows a stale session being renewed by a protected request.
 */
package com.ecom.core.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.eport.action.CheckAction;
import com.ecom.eport.pojo.SysUser;

public class LoginFilterTest {

	@BeforeAll
	static void start() throws Exception {
		// Later calls return at once because TestApp keeps home set after the first start.
		TestApp.start();
	}

	@Test
	void publicPathPassesAndProtectedOneWithoutSessionGoesToLogin() throws Exception {
		HttpClient c = HttpClient.newHttpClient();
		// A bare client with no cookie or login must still be served the public page.
		HttpResponse<String> open = c.send(HttpRequest.newBuilder(URI.create(TestApp.url("/console/public/key-error.jsp"))).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, open.statusCode());
		assertTrue(open.body().contains("密钥错误"));
		// HttpClient.newHttpClient does not follow redirects by default, so the 302 itself is what
		// comes back and can be checked.
		HttpResponse<String> shut = c.send(HttpRequest.newBuilder(URI.create(TestApp.url("/console/user/resource/"))).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(302, shut.statusCode());
		assertTrue(shut.headers().firstValue("Location").get().endsWith("/console/public/login/login.jsp"));
	}

	/** A request for path in /console whose session holds attrs. */
	static HttpServletRequest request(String path, Map<String, Object> attrs) {
		// The session proxy answers setAttribute by writing into attrs and getAttribute by reading
		// from it; every other method returns null.
		HttpSession s = (HttpSession) Proxy.newProxyInstance(loader(), new Class[] { HttpSession.class }, (p, m, a) -> {
			if (m.getName().equals("setAttribute")) {
				attrs.put((String) a[0], a[1]);
			}
			return m.getName().equals("getAttribute") ? attrs.get(a[0]) : null;
		});
		// Only getSession, getRequestURI (/console plus path) and getContextPath are answered, and
		// all other request methods return null.
		return (HttpServletRequest) Proxy.newProxyInstance(loader(), new Class[] { HttpServletRequest.class },
				(p, m, a) -> m.getName().equals("getSession") ? s
						: m.getName().equals("getRequestURI") ? "/console" + path
								: m.getName().equals("getContextPath") ? "/console" : null);
	}

	static ClassLoader loader() {
		return LoginFilterTest.class.getClassLoader();
	}

	/** What CheckAction.checkSession2 answers for the session. */
	static String checkSession2(Map<String, Object> attrs) {
		StringWriter out = new StringWriter();
		// Only getWriter is answered, so whatever the action prints ends up in out.
		HttpServletResponse rs = (HttpServletResponse) Proxy.newProxyInstance(loader(),
				new Class[] { HttpServletResponse.class },
				(p, m, a) -> m.getName().equals("getWriter") ? new PrintWriter(out, true) : null);
		new CheckAction().checkSession2(request("/check/", attrs), rs);
		return out.toString();
	}

	@Test
	void sessionIdleOverTenMinutesIsStaleUntilAProtectedRequestRenewsIt() throws Exception {
		Map<String, Object> attrs = new HashMap<String, Object>();
		attrs.put("_SESSION_USER", new SysUser());
		// This is 11 × 60 × 1000 = 660000 ms in the past, one minute beyond a ten-minute idle
		// span, so the check answers false.
		attrs.put("_LAST_OP_TIME", System.currentTimeMillis() - 11 * 60 * 1000L);
		assertTrue(checkSession2(attrs).contains("\"success\":false"));

		boolean[] passed = { false };
		// The response is null and the chain only flips passed[0]. The later true from
		// checkSession2 shows the filter wrote a fresh time into attrs through the session proxy.
		new LoginFilter().doFilter(request("/user/resource/", attrs), null, (rq, rs) -> passed[0] = true);

		assertTrue(passed[0]);
		assertTrue(checkSession2(attrs).contains("\"success\":true"));
	}
}
