// Stand-in for the Resin container's session, for tests and the example only: just the members the provider calls.
package com.caucho.server.session;

import org.springframework.mock.web.MockHttpSession;

public class SessionImpl extends MockHttpSession {

    private long accessTime = getCreationTime();

    void setAccess(long now) {
        accessTime = now;
    }

    @Override
    public long getLastAccessedTime() {
        return accessTime;
    }

    public boolean isValid() {
        return !isInvalid();
    }

}
