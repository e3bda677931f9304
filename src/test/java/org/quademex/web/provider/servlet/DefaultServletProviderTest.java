/*
 * Checks DefaultServletProvider, through the ServletProvider interface and Spring mocks, on two
 * lookup orders. For the client address, the first X-Forwarded-For entry that is not "unknown"
 * wins. Next comes Proxy-Client-IP, and the connection's own address is used once every header is
 * absent or "unknown". For the locale, a Locale stored in the session comes first, then a
 * non-empty LOCALE cookie parsed as text, then the request's preferred locale.
 */
package org.quademex.web.provider.servlet;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.quademex.web.provider.ServletProvider;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class DefaultServletProviderTest {

    private final ServletProvider provider = new DefaultServletProvider();

    @Test
    public void remoteAddrTakesFirstKnownHop() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("X-Forwarded-For", "unknown, 203.0.113.5, 10.0.0.1");
        assertEquals("203.0.113.5", provider.getRemoteAddr(request));
    }

    @Test
    public void remoteAddrFallsBackToProxyHeaderThenConnection() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("198.51.100.7");
        request.addHeader("Proxy-Client-IP", "192.0.2.9");
        // With no X-Forwarded-For header, Proxy-Client-IP beats the connection address
        // 198.51.100.7.
        assertEquals("192.0.2.9", provider.getRemoteAddr(request));

        request = new MockHttpServletRequest();
        request.setRemoteAddr("198.51.100.7");
        request.addHeader("X-Forwarded-For", "unknown");
        request.addHeader("Proxy-Client-IP", "unknown");
        request.addHeader("WL-Proxy-Client-IP", "unknown");
        // WL-Proxy-Client-IP is also consulted, and when all three headers say "unknown" only the
        // connection address is left.
        assertEquals("198.51.100.7", provider.getRemoteAddr(request));

        request = new MockHttpServletRequest();
        request.setRemoteAddr("198.51.100.7");
        // A forwarded list made only of "unknown" entries falls back in the same way.
        request.addHeader("X-Forwarded-For", "unknown, unknown");
        assertEquals("198.51.100.7", provider.getRemoteAddr(request));
    }

    @Test
    public void localeFromSessionThenCookieThenRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addPreferredLocale(Locale.FRANCE);
        request.setCookies(new Cookie("LOCALE", "zh_CN"));
        MockHttpSession session = new MockHttpSession();
        // The session attribute uses this exact key, and the Germany locale stored here outranks
        // both the zh_CN cookie and the preferred locale France.
        session.setAttribute("org.quademex.web.ServletConstants.LOCALE", Locale.GERMANY);
        assertEquals(Locale.GERMANY, provider.getLocale(session, request));
        // An empty session leaves the cookie, whose text zh_CN parses to language zh and country
        // CN, which equals Locale.CHINA.
        assertEquals(Locale.CHINA, provider.getLocale(new MockHttpSession(), request));

        // An empty cookie value and a null session skip both earlier sources, so the preferred
        // locale France is returned.
        request.setCookies(new Cookie("LOCALE", ""));
        assertEquals(Locale.FRANCE, provider.getLocale(null, request));
    }

}
