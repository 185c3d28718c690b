/*
 * Tests the forgotten-password flow of the check action over HTTP. It first gives the super user a
 * known password, question and answer. It then checks that the question is shown, that a wrong
 * answer leaves the password alone, and that the right answer resets it to Const.default_password.
 */
package com.ecom.eport.action;

import static com.ecom.TestApp.get;
import static com.ecom.TestApp.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.SysUser;
import com.ecom.extra.Const;

public class CheckActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	static SysUser superUser() {
		// Reads the row fresh on each call, so the assertions see what the action actually stored.
		return (SysUser) DBUtil.find("from SysUser where userId='super'").get(0);
	}

	static void setSuper(String password, String question, String answer) {
		SysUser u = superUser();
		u.setPassword(password);
		u.setPasswordQuestion(question);
		u.setPasswordAnswer(answer);
		DBUtil.saveOrUpdate(u);
	}

	@Test
	void forgottenPasswordIsResetOnTheRightAnswerOnly() throws Exception {
		setSuper("lost", "颜色", "红");
		try {
			HttpClient c = TestApp.browser();
			assertTrue(get(c, "/console").body().contains("忘记密码"));
			assertTrue(get(c, "/console/check/?method=goForgotPasswrod").body().contains("密保问题: 颜色"));

			// The wrong answer 蓝 must be refused, and the stored password must stay lost.
			String wrong = post(c, "/console/check/", "method", "resetPasswrod", "userId", "super", "passwordAnswer", "蓝").body();
			assertTrue(wrong.contains("密保问题不正确"), wrong);
			assertEquals("lost", superUser().getPassword());

			String right = post(c, "/console/check/", "method", "resetPasswrod", "userId", "super", "passwordAnswer", "红").body();
			assertTrue(right.contains("密码重置成功"), right);
			assertEquals(Const.default_password, superUser().getPassword());
		} finally {
			// Puts back the default password and clears the question, so no later login as super
			// is left facing lost.
			setSuper(Const.default_password, null, null);
		}
	}
}
