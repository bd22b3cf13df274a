/*
 * Stands in for the AgentWeb library's DefaultWebClient (com.just.agentweb): only the
 * OpenOtherPageWays choice that AgentWeb's builder takes.
 */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private DefaultWebClient() {
    }
}
