package com.ecom.eport.action;

import com.ecom.core.annotation.ActionConfig;
import com.ecom.core.model.RequestResultModel;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.Client;
import com.ecom.eport.pojo.SysUser;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.RpcService;
import com.ecom.extra.Const;
import com.ecom.extra.action.BaseAction;
import com.ecom.extra.util.ClientHelper;
import com.ecom.extra.util.Helper;
import com.ecom.mule.service.MuleService;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ActionConfig(uri = "/check/*")
public class CheckAction extends BaseAction {
    private static final Logger logger = LoggerFactory.getLogger(CheckAction.class);

    /**
     * A missing or unmatched method writes nothing; any exception escaping a handler becomes a
     * failure JSON carrying the exception message and is logged.
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse rs) throws ServletException, IOException {
        try {
            String method = super.getP("method", req);
            if (StringUtils.equals("index", method)) {
                index(req, rs);
            } else if (StringUtils.equals("checkSession2", method)) {
                this.checkSession2(req, rs);
            } else if (StringUtils.equals("checkServerStatus", method)) {
                this.checkServerStatus(req, rs);
            } else if (StringUtils.equals("checkClientNetwork", method)) {
                this.checkClientNetwork(req, rs);
            } else if (StringUtils.equals("checkSession", method)) {
                this.checkSession(req, rs);
            } else if (StringUtils.equals("doListClient", method)) {
                this.doListClient(req, rs);
            } else if (StringUtils.equals("doChangeCurrentClient", method)) {
                this.doChangeCurrentClient(req, rs);
            } else if (StringUtils.equals("goForgotPasswrod", method)) {
                this.goForgotPasswrod(req, rs);
            } else if (StringUtils.equals("resetPasswrod", method)) {
                this.resetPasswrod(req, rs);
            } else if (StringUtils.equals("userOffline", method)) {
                this.userOffline(req, rs);
            } else if (StringUtils.equals("userOfflineDown", method)) {
                this.userOfflineDown(req, rs);
            } else if (StringUtils.equals("isSignDynamicIp", method)) {
                this.isSignDynamicIp(req, rs);
            }
        } catch (Exception e) {
            writeJSON(new RequestResultModel(false, e.getMessage()), rs);
            logger.error("CheckAction error", e);
        }
    }

    /**
     * Forwards to the login page, setting showForgetPassword only when the super account exists
     * and has a non-blank password question.
     */
    public void index(HttpServletRequest req, HttpServletResponse rs) {
        try {
            String hql = "from SysUser where userId=?";
            List<SysUser> ls = DBUtil.find(hql, new Object[]{"super"});
            SysUser user = null;
            if (ls.size() > 0) {
                user = ls.get(0);
            }
            if (user != null && StringUtils.isNotBlank(user.getPasswordQuestion())) {
                req.setAttribute("showForgetPassword", "true");
            }

            req.getRequestDispatcher("/public/login/login.jsp").forward(req, rs);
        } catch (Exception e) {
            this.throwException2("index", e, rs);
        }
    }

    public void checkSession2(HttpServletRequest req, HttpServletResponse rs) {
        try {
            // Unboxing throws if _LAST_OP_TIME is absent; the empty catch then leaves the response
            // without a body.
            long n = (Long) req.getSession().getAttribute("_LAST_OP_TIME");
            long time = System.currentTimeMillis() - n;
            // The idle limit is 10 * 60 * 1000 = 600000 ms. A last operation 11 minutes ago gives
            // 660000 and answers false; one 9 minutes ago answers true.
            if (time > 10 * 60 * 1000) {
                writeJSON(new RequestResultModel(false, "false"), rs);
            } else {
                writeJSON(new RequestResultModel(true, "true"), rs);
            }
        } catch (Exception e) {
        }
    }

    public void checkServerStatus(HttpServletRequest req, HttpServletResponse rs) {
        try {
            // Reports Const.SERVER_ACTIVE as text; userOffline sets it to 2.
            writeJSON(new RequestResultModel(true, Const.SERVER_ACTIVE + ""), rs);
        } catch (Exception e) {
        }
    }

    public void checkClientNetwork(HttpServletRequest req, HttpServletResponse rs) {
        try {
            String force = getP("force", req);
            // Only the exact value "true" forces the online RPC for the URL built from the current
            // client IP; the status is returned either way.
            if ("true".equals(force)) {
                // 强制上线
                String currentIp = ClientHelper.getCurrentClientIp();
                String clientUrl = Helper.buildClientUrl(currentIp, null);
                RpcService rpc = new RpcService();
                rpc.userOnline(clientUrl);
            }
            // The message is the two Const values joined by a comma, the active flag first and
            // then the pause code.
            writeJSON(new RequestResultModel(true, Const.NETWORK_ACTIVE + "," + Const.NETWORK_PAUSE_CODE), rs);
        } catch (Exception e) {
        }
    }

    public void checkSession(HttpServletRequest req, HttpServletResponse rs) {
        try {
            // A session user answers true; a missing user or any exception falls through to the
            // false answer below.
            SysUser user = (SysUser) req.getSession().getAttribute("_SESSION_USER");
            if (user != null) {
                writeJSON(new RequestResultModel(true, "true"), rs);
                return;
            }
        } catch (Exception e) {
        }
        writeJSON(new RequestResultModel(false, "false"), rs);
    }

    public void doListClient(HttpServletRequest req, HttpServletResponse rs) {
        try {
            String hql = "from Client";
            // Returns every Client row as a JSON array, with no filter.
            List ls = DBUtil.find(hql, new Object[0]);
            writeJSON(ls, rs);
        } catch (Exception e) {
            this.throwException(e.getMessage(), e, rs);
        }
    }

    public void doChangeCurrentClient(HttpServletRequest req, HttpServletResponse rs) {
        try {
            String id = this.getP("id", req);
            Client client = (Client) DBUtil.get(Client.class, id);
            // After the client is loaded by id, the response always redirects to the public login
            // page; a failed lookup goes to throwException instead.
            rs.sendRedirect(Const.PUBLIC_CONTEXTPATH + "/login/login.jsp");
        } catch (Exception e) {
            this.throwException(e.getMessage(), e, rs);
        }
    }

    private void setRegistPageAttribute(HttpServletRequest req, HttpServletResponse rs) throws AppException {
        // Stores the configured server URL in the session as _flag, and marks _client when at
        // least one Client row exists.
        req.getSession().setAttribute("_flag", EportService.getSystemConfig().getEcomServerUrl());

        String hql = "from Client";
        List ls = DBUtil.find(hql, new Object[0]);
        if (ls.size() > 0) {
            req.setAttribute("_client", "true");
        }
    }

    /**
     * Forwards to the recovery page, passing the super account's question when it exists and is
     * non-blank; an IOException from the forward is only printed.
     */
    public void goForgotPasswrod(HttpServletRequest req, HttpServletResponse rs) throws AppException, ServletException {
        try {
            String hql = "from SysUser where userId=?";
            List<SysUser> ls = DBUtil.find(hql, new Object[]{"super"});
            SysUser user = null;
            if (ls.size() > 0) {
                user = ls.get(0);
            }
            if (user != null && StringUtils.isNotBlank(user.getPasswordQuestion())) {
                req.setAttribute("passwordQuestion", user.getPasswordQuestion());
            }
            req.getRequestDispatcher("/public/login/forgotPassword.jsp").forward(req, rs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void resetPasswrod(HttpServletRequest req, HttpServletResponse rs) throws AppException, ServletException {
        try {
            this.getP("userId", req);
            String passwordAnswer = this.getP("passwordAnswer", req);
            String hql = "from SysUser where userId=?";
            List<SysUser> ls = DBUtil.find(hql, new Object[]{"super"});
            SysUser user = null;
            if (ls.size() > 0) {
                user = ls.get(0);
            }
            // Resets only when the account exists, has a non-blank question and the submitted
            // answer equals the stored one exactly, including case. The new password is
            // Const.default_password, which is saved with saveOrUpdate and shown in the message.
            if (user != null && StringUtils.isNotBlank(user.getPasswordQuestion())
                    && user.getPasswordAnswer().equals(passwordAnswer)) {
                user.setPassword(Const.default_password);
                DBUtil.saveOrUpdate(user);
                req.setAttribute("message", "密码重置成功，新密码为" + Const.default_password);
            } else {
                req.setAttribute("message", "密保问题不正确");
            }
            // The question is sent again on both outcomes, so the recovery page can show it again.
            if (user != null) {
                req.setAttribute("passwordQuestion", user.getPasswordQuestion());
            }
            req.getRequestDispatcher("/public/login/forgotPassword.jsp").forward(req, rs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void userOffline(HttpServletRequest req, HttpServletResponse rs) {
        try {
            MuleService muleService = new MuleService();
            // Mule apps are stopped and SERVER_ACTIVE is set to 2 before the offline RPC, so
            // status polls report the offline state even if the RPC fails. Any failure is
            // swallowed and no response is written.
            muleService.stopAllMuleApp();
            Const.SERVER_ACTIVE = 2;

            RpcService rpc = new RpcService();
            rpc.userOffline();
            writeJSON(new RequestResultModel(true, "ok"), rs);
        } catch (Exception e) {
        }
    }

    public void userOfflineDown(HttpServletRequest req, HttpServletResponse rs) {
        try {
            // Terminates the whole JVM with status -1; no response is written.
            System.exit(-1);
        } catch (Exception e) {
        }
    }

    public void isSignDynamicIp(HttpServletRequest req, HttpServletResponse rs) {
        try {
            // Reports Const.isSignDynamicIp as text.
            writeJSON(new RequestResultModel(true, Const.isSignDynamicIp + ""), rs);
        } catch (Exception e) {
        }
    }
}
