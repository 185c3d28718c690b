/*
 * Handles login and logout on a public URI. doLogin looks up a SysUser by userId and, when the
 * password matches, stores the user and the current time in the HTTP session, answering with the
 * path of the page to open. doLogout removes those two attributes, invalidates the session and
 * redirects to the console context path.
 */
package com.ecom.eport.action;

import com.ecom.core.action.CoreAction;
import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.SysUser;
import com.ecom.extra.Const;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/public/login/*")
public class LoginAction extends CoreAction {
	private static final Logger logger = LoggerFactory.getLogger(LoginAction.class);
	private static final long serialVersionUID = 1L;

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			String method = this.getP("method", request);
			if (StringUtils.equals("login", method)) {
				doLogin(request, response);
			} else if (StringUtils.equals("doLogout", method)) {
				doLogout(request, response);
			}
		} catch (Exception e) {
			writeJSON(new RequestResultModel(false, e.getMessage()), response);
			logger.error("LoginAction  error", e);
		}
	}

	/**
	 * message carries the page path on success and the error text otherwise. flag turns true only
	 * when the password matches.
	 */
	public void doLogin(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String message = null;
		boolean flag = false;
		try {
			String username = getP("username", request);
			String password = getP("password", request);
			
			String hql = "from SysUser where userId=?";
			List ls = DBUtil.find(hql, new Object[]{username});
			SysUser user = null;
			// Only the first user found for the userId is checked.
			if (ls.size() > 0) {
				user = (SysUser)ls.get(0);
				if (user != null && password.equals(user.getPassword())){
					flag = true;
					message = "/layout/view.jsp";
					request.getSession().setAttribute("_SESSION_USER", user);
					// The last-operation time is stored as epoch milliseconds next to the user
					// object.
					request.getSession().setAttribute("_LAST_OP_TIME", System.currentTimeMillis());
				} else {
					message = "登录错误.";
				}
			} else {
				message = "用户不存在.";
			}

		} catch (Exception e) {
			// Any exception becomes a failed result whose text starts with a login-exception
			// prefix. The single writeJSON below runs on every path.
			message = "登录异常:" + e.getMessage();
			e.printStackTrace();
		}
		writeJSON(new RequestResultModel(flag, message), response);
	}

	public void doLogout(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			HttpSession session = request.getSession();
			if (session != null) {
				session.removeAttribute("_SESSION_USER");
				session.removeAttribute("_LAST_OP_TIME");
				// Invalidating the session after removing the attributes ends it entirely before
				// the redirect.
				session.invalidate();
			}
			response.sendRedirect(Const.CONSOLE_CONTEXTPATH);
		} catch (Exception e) {
			this.throwException2("doLogout", e, response);
		}

	}
	
	
	public static void main(String[] args) {
		String [] ss = new String[]{"a","b", "a", "c"};
		List aaa = new ArrayList();
		for (int i = 0; i < ss.length; i++){
			aaa.add(ss[i]);
		}
		System.out.println(aaa);
		Map a = new HashMap();
		for (int i = 0; i < ss.length; i++){
			a.put(ss[i], "");
		}
		System.out.println(a);
	}

}
