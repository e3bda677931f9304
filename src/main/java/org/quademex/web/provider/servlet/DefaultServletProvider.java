/*
 * Gives container-neutral answers for the servlet provider calls. The client address comes from
 * proxy headers before falling back to the connection address. The locale comes from the session,
 * then a cookie, then the request. The session operations are fixed answers: touching does
 * nothing, every session counts as valid, and no session is ever created. ResinServletProvider
 * overrides those session operations.
 */
package org.quademex.web.provider.servlet;

import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.quademex.core.provider.ProviderConfigurationException;
import org.quademex.core.util.LocaleParser;
import org.quademex.core.util.StringUtils;
import org.quademex.web.provider.ServletProvider;

public class DefaultServletProvider implements ServletProvider {

    /**
     * 获取客户端ip地址
     *
     * @param request The servlet request
     * @return The ip address
     */
    public String getRemoteAddr(HttpServletRequest request) {
        // Headers are tried in a fixed order. A value equal to "unknown" in any letter case counts
        // as absent, the same as a missing or empty header.
        String ip = request.getHeader("x-forwarded-for");
        if (StringUtils.isEmpty(ip) || "unknown".equals(ip.toLowerCase())) {
            ip = request.getHeader("Proxy-Client-IP");
            if (StringUtils.isEmpty(ip) || "unknown".equals(ip.toLowerCase())) {
                // WL-Proxy-Client-IP is read only when both x-forwarded-for and Proxy-Client-IP
                // are empty or unknown.
                ip = request.getHeader("WL-Proxy-Client-IP");
            }
        }
        else { //多级代理的情况
            String[] multiProxy = StringUtils.toArray(ip, ',');
            ip = null;
            for (int index = 0; index < multiProxy.length; index++) {
                String proxy = multiProxy[index];
                if (StringUtils.notEmpty(proxy) && !"unknown".equals(proxy.toLowerCase())) {
                    ip = proxy;
                    break;
                }
            }
        }
        // The last resort is the address of the connection itself, used whenever no header gave a
        // usable value.
        if (StringUtils.isEmpty(ip) || "unknown".equals(ip.toLowerCase())) {
            ip = request.getRemoteAddr();
        }
        return ip;
    }

    /**
     * 获取当前语言环境
     *
     * @param session session对象
     * @param request request对象
     * @return The locale
     */
    public Locale getLocale(HttpSession session, HttpServletRequest request) {
        // A locale stored in the session takes precedence over cookies and the request. A null
        // session simply skips this step.
        Locale locale = (session != null ? (Locale) session.getAttribute("org.quademex.web.ServletConstants.LOCALE") : null);
        if (locale != null) {
            return locale;
        }
        if (request != null) {
            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                for (Cookie item : cookies) {
                    // Only cookies named LOCALE are considered. One whose value LocaleParser
                    // cannot turn into a locale is skipped, and the scan goes on with later
                    // cookies.
                    if ("LOCALE".equals(item.getName())) {
                        String value = item.getValue();
                        locale = LocaleParser.parse(value, "");
                        if (locale != null) {
                            return locale;
                        }
                    }
                }
            }
            // With no session or cookie locale, the request's own locale is used.
            return request.getLocale();
        }
        // Reached only when request is null and the session gave no locale, so the result here is
        // always null.
        return locale;
    }

    /**
     * 更新session访问时间
     *
     * @param session The session to be touched.
     */
    public void updateSessionAccessTime(HttpSession session) {

    }

    /**
     * 判断session是否有效
     *
     * @param session Validates session
     * @return The boolean
     */
    public boolean isSessionValid(HttpSession session) {
        // Every session is reported valid, so callers never discard a session based on this
        // provider's answer.
        return true;
    }

    /**
     * 强制创建新session
     *
     * @param req The request
     * @return The http session
     */
    public HttpSession forceCreateNewSession(HttpServletRequest req) {
        // No session is created, so callers always receive null and must handle it.
        return null;
    }

    /**
     * This class holds no resources, so there is nothing to set up here or to release in destroy.
     */
    public void initialize() throws ProviderConfigurationException {

    }

    public void destroy() {

    }

}
