// Stand-in for the Resin container's request, for tests and the example only: just the members the provider calls.
package com.caucho.server.connection;

import com.caucho.server.session.SessionImpl;
import org.springframework.mock.web.MockHttpServletRequest;

public abstract class AbstractHttpRequest extends MockHttpServletRequest {

    private SessionImpl createSession(boolean create, boolean hasOldSession) {
        SessionImpl session = new SessionImpl();
        setSession(session);
        return session;
    }

}
