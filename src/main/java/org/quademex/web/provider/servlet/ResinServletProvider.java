/*
 * Replaces the default session operations with reflective calls into the session and request
 * classes named in initialize. initialize looks up three methods by their signature strings and
 * makes them accessible. It stores them in fields that the session methods then invoke on the
 * object passed in. initialize must run first: before it the fields are null, the resulting
 * exception is caught and logged, and calls degrade to doing nothing, false or null.
 */
package org.quademex.web.provider.servlet;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quademex.core.provider.ProviderConfigurationException;
import org.quademex.core.util.ClassUtils;

public class ResinServletProvider extends DefaultServletProvider {

    private static final Log logger = LogFactory.getLog(ResinServletProvider.class);

    /*-----------------------------------------session操作缓存开始-----------------------------------------------*/

    private Method updateSessionAccessTimeMethod;                       // 刷新session方法
    /**
     * Written only by initialize and read by every session call, so the handles stay bound to the
     * classes found at initialization.
     */
    private Method isSessionValidMethod;                                // isValid方法
    private Method forceCreateNewSessionMethod;                         // createSession方法

    /*-----------------------------------------session操作缓存结束-----------------------------------------------*/

    /**
     * 更新session访问时间
     *
     * @param session The session to be touched.
     */
    public void updateSessionAccessTime(HttpSession session) {
        // The current wall-clock time in milliseconds becomes the session's new access time. It is
        // boxed to a Long to match the single long parameter.
        long now = System.currentTimeMillis();
        try {
            updateSessionAccessTimeMethod.invoke(session, now);
        }
        catch (Exception e) {
            // Any failure is logged and swallowed so the request continues. This includes a
            // session that is not an instance of the looked-up class, or a method field that is
            // still null.
            if (logger.isErrorEnabled()) {
                logger.error("update session access time error! session = " + session, e);
            }
        }
    }

    /**
     * 判断session是否有效
     *
     * @param session Validates session
     * @return The boolean
     */
    public boolean isSessionValid(HttpSession session) {
        try {
            // The reflective result is unboxed from Boolean. Any exception, including one from a
            // null result, lands in the catch.
            return (Boolean)isSessionValidMethod.invoke(session);
        }
        catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("get session isValid error! ", e);
            }
        }
        // Any failure reports the session as invalid, the opposite of the default provider, which
        // always answers true.
        return false;
    }

    /**
     * 强制创建新session
     *
     * @param req The request
     * @return The http session
     */
    public HttpSession forceCreateNewSession(HttpServletRequest req) {
        try {
            // The request must be an instance of the request class named in initialize. The two
            // boolean arguments are passed exactly as given.
            return (HttpSession)forceCreateNewSessionMethod.invoke(req, true, false);
        }
        catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("create session error! ", e);
            }
        }
        // On failure no session is returned, the same result the default provider always gives.
        return null;
    }

    public void initialize() throws ProviderConfigurationException {
        // 刷新session方法
        updateSessionAccessTimeMethod = ClassUtils.findMethod("com.caucho.server.session.SessionImpl.setAccess(long)");
        // Access checks are lifted so the container methods can be invoked even when they are not
        // public. Each lookup uses a class-qualified signature string resolved by ClassUtils.
        updateSessionAccessTimeMethod.setAccessible(true);
        // isValid方法
        isSessionValidMethod = ClassUtils.findMethod("com.caucho.server.session.SessionImpl.isValid()");
        isSessionValidMethod.setAccessible(true);
        // createSession方法
        forceCreateNewSessionMethod = ClassUtils.findMethod("com.caucho.server.connection.AbstractHttpRequest.createSession(boolean, boolean)");
        forceCreateNewSessionMethod.setAccessible(true);
    }

}
