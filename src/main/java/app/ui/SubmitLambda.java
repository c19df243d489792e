/*
 * Holds the arguments of one SubmitContent.submit call and replays it, returning Unit, on the
 * composer given to invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ranges.ValueRange;
import requests.Headers;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import app.calendar.CalendarModel;

public final class SubmitLambda implements Function2 {
    /**
     * A boxed Long passed through as is, so a null value reaches submit unchanged.
     */
    public final Long downloadId;
    public final long timeoutMillis;
    public final int retryCount;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final CalendarModel request;
    public final ValueRange scope;
    public final SubmitOptions options;
    public final SubmitCache cache;
    public final SubmitPolicy policy;
    public final Headers headers;

    public SubmitLambda(Long downloadId, long timeoutMillis, int retryCount, Function1 onSuccess, Function1 onFailure, CalendarModel request, ValueRange scope, SubmitOptions options, SubmitCache cache, SubmitPolicy policy, Headers headers, int changedBits) {
        this.downloadId = downloadId;
        this.timeoutMillis = timeoutMillis;
        this.retryCount = retryCount;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.request = request;
        this.scope = scope;
        this.options = options;
        this.cache = cache;
        this.policy = policy;
        this.headers = headers;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer p1c = (Composer) p1;
        // The flags come from the constant 1 alone, so every replay carries the same flags word
        // whatever the original call passed.
        int updated = ComposerUpdater.updateChangedFlags(1);
        // Argument order mirrors the fields, with the composer and flags going last.
        SubmitContent.submit(downloadId, timeoutMillis, retryCount, onSuccess, onFailure, request, scope, options, cache, policy, headers, p1c, updated);
        return Unit.INSTANCE;
    }
}
