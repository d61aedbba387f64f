package app.crash;

import la.a0_2;

import v9.g_2;

public final class CrashHandler extends v9.a_2 implements a0_2 {

    final CrashReporter reporter;

    public CrashHandler(a0_2.a_2 key, CrashReporter reporter) {
        super(key);
        this.reporter = reporter;
    }

    @Override
    public void m(g_2 context, Throwable throwable) {
        CrashReporter.logException(this.reporter, throwable);
    }
}
