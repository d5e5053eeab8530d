/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.kk.starclasspad.presenter;

public interface PlaybackContext {
}
