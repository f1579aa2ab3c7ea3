package com.renteto;

import java.io.IOException;

import org.junit.rules.ExternalResource;

import stubserver.ApiServer;

/**
 * Starts the stand-in API server on its default port before each test and stops it after.
 */
public class ApiServerRule extends ExternalResource {

    private ApiServer server;

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the server with its data as shipped; a test may call it again after {@link #stop()}. */
    public void start() throws IOException {
        server = ApiServer.start(ApiServer.DEFAULT_PORT);
    }

    /** Stops the server now, for a test of what the app does when it is gone. */
    public void stop() {
        server.stop();
    }
}
