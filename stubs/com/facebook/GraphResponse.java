// Facebook SDK stand-in: a Graph answer; the error is null unless it failed.
package com.facebook;

public class GraphResponse {
    private final FacebookException error;

    public GraphResponse(FacebookException error) { this.error = error; }
    public FacebookException getError() { return error; }
}
