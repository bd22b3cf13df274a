/*
 * Stands in for the AgentWeb library's WebLifeCycle: the page's lifecycle calls InformationFragment
 * makes (see AgentWeb).
 */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
