/*
 * Turns each command-line argument "Name: value" into a header on an AbstractHttpRequest, or into
 * a cookie when the name is Cookie. It then drives a ResinServletProvider and prints each result.
 * The provider is initialized before any call and destroyed after the last. The session from
 * forceCreateNewSession is reused for the locale lookup, the access-time update and the validity
 * checks before and after invalidate.
 */
package org.quademex.web.provider.servlet;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import com.caucho.server.connection.AbstractHttpRequest;

/**
 * 示例: 每个参数是一个请求头 "Name: value", 在Resin替身上运行ResinServletProvider
 */
public class ServletProviderExample {

    public static void main(String[] args) throws Exception {
        ResinServletProvider provider = new ResinServletProvider();
        provider.initialize();
        // The anonymous subclass is needed because AbstractHttpRequest is abstract.
        AbstractHttpRequest request = new AbstractHttpRequest() { };
        for (String arg : args) {
            String name = arg.substring(0, arg.indexOf(':')).trim();
            String value = arg.substring(arg.indexOf(':') + 1).trim();
            if ("Cookie".equalsIgnoreCase(name)) {
                // The cookie text is split at its first '=', so "Cookie: LOCALE=zh_CN" becomes
                // cookie LOCALE with value zh_CN. Each Cookie argument replaces the cookies set by
                // an earlier one.
                request.setCookies(new Cookie(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1)));
            }
            else {
                request.addHeader(name, value);
            }
        }
        System.out.println("remote address: " + provider.getRemoteAddr(request));
        HttpSession session = provider.forceCreateNewSession(request);
        System.out.println("new session: " + session.getId());
        System.out.println("locale: " + provider.getLocale(session, request));
        provider.updateSessionAccessTime(session);
        System.out.println("last access time: " + session.getLastAccessedTime());
        System.out.println("session valid: " + provider.isSessionValid(session));
        session.invalidate();
        System.out.println("session valid after invalidate: " + provider.isSessionValid(session));
        provider.destroy();
    }

}
