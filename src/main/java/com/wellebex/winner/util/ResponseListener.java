package com.wellebex.winner.util;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/**
 * A listener of one request's answer.
 */
public interface ResponseListener extends NetworkListener {
}
