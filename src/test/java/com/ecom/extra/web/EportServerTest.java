/*
 * Requests each licence and console page over HTTP and checks that it answers 200 with a piece of
 * text that only that page shows. The licence pages and the public console pages are fetched by a
 * client that is not logged in, and the shell page by a logged-in one.
 */
package com.ecom.extra.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;

public class EportServerTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/** Each page (path, then a text it shows) answers 200 at its own address with its content. */
	static void pages(HttpClient c, String... pages) throws Exception {
		for (int i = 0; i < pages.length; i += 2) {
			HttpResponse<String> r = TestApp.get(c, pages[i]);
			assertEquals(200, r.statusCode(), pages[i]);
			assertTrue(r.body().contains(pages[i + 1]), pages[i] + ": " + r.body());
		}
	}

	@Test
	void licencePagesAnswer() throws Exception {
		// A fresh browser client with no session reaches every licence page.
		pages(TestApp.browser(), "/license/", "regist-import.jsp", "/license/regist-input.jsp", "name=\"companyName\"",
				"/license/regist-import.jsp", "type=\"file\"", "/license/regist-view.jsp", "未导入许可证",
				"/license/license-error.jsp", "许可证错误");
	}

	@Test
	void consolePagesAnswer() throws Exception {
		pages(TestApp.browser(), "/console", "name=\"password\"", "/console/public/login/login.jsp", "name=\"password\"",
				"/console/public/login/forgotPassword.jsp", "忘记密码", "/console/public/key-error.jsp", "密钥错误");
		// The shell page is checked with a logged-in client and must contain the checkSession2
		// text.
		pages(TestApp.login(), "/console/layout/view.jsp", "checkSession2");
	}
}
