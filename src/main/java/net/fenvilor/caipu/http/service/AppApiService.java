/*
 * Declares no endpoints, so the proxy built from it offers no calls.
 */
package net.fenvilor.caipu.http.service;

public interface AppApiService {
}
