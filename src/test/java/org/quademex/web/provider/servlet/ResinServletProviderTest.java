/*
 * Runs ResinServletProvider against the com.caucho request and session classes and against plain
 * Spring mocks. One test creates a session through the provider, touches it, and checks validity
 * before and after invalidation. The other checks how the provider answers objects that are not
 * Resin ones, and how ClassUtils.findMethod fails on unknown names.
 */
package org.quademex.web.provider.servlet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.quademex.core.util.ClassUtils;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import com.caucho.server.connection.AbstractHttpRequest;

public class ResinServletProviderTest {

    private final ResinServletProvider provider = new ResinServletProvider();

    @Before
    public void initialize() throws Exception {
        // The provider is initialized before each test, so every test starts from an initialized
        // provider.
        provider.initialize();
    }

    @Test
    public void createTouchAndCheckSession() throws Exception {
        AbstractHttpRequest request = new AbstractHttpRequest() { };
        HttpSession session = provider.forceCreateNewSession(request);
        // The forced session must become the request's current session, not just a returned
        // object.
        assertSame(session, request.getSession(false));
        // Waiting a few milliseconds lets the strict greater-than below hold, since a touch in the
        // same millisecond as creation would give equal times.
        Thread.sleep(5);
        provider.updateSessionAccessTime(session);
        assertTrue(session.getLastAccessedTime() > session.getCreationTime());
        assertTrue(provider.isSessionValid(session));
        session.invalidate();
        assertFalse(provider.isSessionValid(session));
    }

    @Test
    public void notResinObjectsAndMissingMethods() {
        // A plain mock session is not a SessionImpl, so it must count as invalid rather than raise
        // an error.
        assertFalse(provider.isSessionValid(new MockHttpSession()));
        // A plain mock request gets null instead of a session.
        assertNull(provider.forceCreateNewSession(new MockHttpServletRequest()));
        // An unknown class name is reported as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ClassUtils.findMethod("com.caucho.Missing.run()"));
        // SessionImpl declares setAccess(long) but no touch(long), so this lookup fails the same
        // way.
        assertThrows(IllegalArgumentException.class, () -> ClassUtils.findMethod("com.caucho.server.session.SessionImpl.touch(long)"));
    }

}
