/*
 * Stands in for the AgentWeb library's WebViewClient (com.just.agentweb): the plain
 * android.webkit.WebViewClient under AgentWeb's name.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
