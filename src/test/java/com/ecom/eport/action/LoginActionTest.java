/*
 * Drives the console login form over HTTP: a correct login for the super user reaches the shell
 * page and logout leaves it, while a wrong password and an unknown user each get their own refusal
 * message and no session. inShell is the shared check for whether a client's cookies still open
 * the shell.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.get;
import static com.ecom.TestApp.postJson;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.codehaus.jackson.JsonNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;

public class LoginActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/**
	 * Takes the shell page as reached only when the response's final path is the one requested, so
	 * a response that ended at another path counts as being outside.
	 */
	static boolean inShell(HttpClient c) throws Exception {
		return get(c, "/console/layout/view.jsp").uri().getPath().equals("/console/layout/view.jsp");
	}

	@Test
	void superLogsInToTheShellAndLogsOut() throws Exception {
		HttpClient c = TestApp.browser();
		// A successful login answers in JSON, and msg holds the shell path that the page goes to
		// next.
		JsonNode r = postJson(c, "/console/public/login/", "method", "login", "username", "super", "password", "123456");
		assertTrue(r.get("success").getBooleanValue());
		assertEquals("/layout/view.jsp", r.get("msg").getTextValue());
		assertTrue(inShell(c));

		// Logout is a plain GET; its answer is the login page, which the body check looks for.
		HttpResponse<String> out = get(c, "/console/public/login/?method=doLogout");
		assertTrue(out.body().contains("登录"), out.body());
		assertFalse(inShell(c));
	}

	@Test
	void wrongPasswordOrUnknownUserIsRefused() throws Exception {
		HttpClient c = TestApp.browser();
		// The wrong password and the unknown user are told apart by msg: the first gets the
		// login-error text and the second the user-does-not-exist text.
		JsonNode wrong = postJson(c, "/console/public/login/", "method", "login", "username", "super", "password", "x");
		assertFalse(wrong.get("success").getBooleanValue());
		assertEquals("登录错误.", wrong.get("msg").getTextValue());
		JsonNode unknown = postJson(c, "/console/public/login/", "method", "login", "username", "nobody", "password", "x");
		assertEquals("用户不存在.", unknown.get("msg").getTextValue());
		// Neither failed attempt leaves a session behind that could open the shell.
		assertFalse(inShell(c));
	}
}
