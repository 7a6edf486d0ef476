// Stand-in backend for tests and local runs: an in-memory copy of the app's HTTP API (see BackendServer).
package standin.server;

/**
 * A failed request. Business failures travel in the JSON envelope with HTTP 200 and the given
 * status (the app maps 421, 429, 522, 555 ... to its own exceptions); token failures are plain
 * HTTP 401/403 answers, which the app's TokenRefreshHandler reacts to.
 */
final class ApiError extends RuntimeException {
    final int httpCode;
    final int status;

    private ApiError(int httpCode, int status, String msg) {
        super(msg);
        this.httpCode = httpCode;
        this.status = status;
    }

    /** HTTP 200 with {"status": status, "msg": msg}. */
    static ApiError status(int status, String msg) {
        return new ApiError(200, status, msg);
    }

    /** A non-2xx HTTP answer (401 expired token, 403 refused refresh or not signed in, 404). */
    static ApiError http(int httpCode, String msg) {
        return new ApiError(httpCode, httpCode, msg);
    }
}
