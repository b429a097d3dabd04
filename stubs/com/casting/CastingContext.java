// Stand-in for the cast framework's CastContext: the one entry point of the cast host, with its
// options and its session manager.
package com.casting;

import android.content.Context;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.logging.LogHelper;

public class CastingContext {
    public static final LogHelper LOG = new LogHelper("CastContext");
    private static CastingContext instance;

    public final Options options = new Options();
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastingContext getInstance(Context context) {
        if (instance == null) {
            instance = new CastingContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static class Options {
        public CastMediaOptions mediaOptions;
    }

    /** Knows the session with the cast device, while there is one. */
    public static class SessionManager {
        private CastingSession currentSession;

        public CastingSession getCurrentSession() {
            return currentSession;
        }

        public void setCurrentSession(CastingSession session) {
            currentSession = session;
        }
    }
}
