/*
 * Declares the servlet-side operations a provider supplies: finding the client address and locale
 * for a request, and touching, validating or force-creating HTTP sessions. DefaultServletProvider
 * gives container-neutral answers for these calls. ResinServletProvider keeps its address and
 * locale logic and replaces the session calls with reflective calls into container classes.
 */
package org.quademex.web.provider;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.quademex.core.provider.Provider;

public interface ServletProvider extends Provider {

    /**
     * 获取客户端ip地址
     *
     * @param request The servlet request
     * @return The ip address
     */
    String getRemoteAddr(HttpServletRequest request);

    /**
     * 获取当前语言环境
     *
     * @param session session对象
     * @param request request对象
     * @return The locale
     */
    Locale getLocale(HttpSession session, HttpServletRequest request);

    /**
     * 更新session访问时间
     *
     * @param session The session to be touched.
     */
    void updateSessionAccessTime(HttpSession session);

    /**
     * 判断session是否有效
     *
     * @param session Validates session
     * @return The boolean
     */
    boolean isSessionValid(HttpSession session);

    /**
     * 强制创建新session
     *
     * @param req The request
     * @return The http session
     */
    HttpSession forceCreateNewSession(HttpServletRequest req);

}
