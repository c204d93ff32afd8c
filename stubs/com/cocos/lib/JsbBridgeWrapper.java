// Stand-in for the Cocos engine's JsbBridgeWrapper: the engine is not rebuilt here.
package com.cocos.lib;

/**
 * Only getInstance exists here, unlike the engine's class, which also adds script event listeners
 * and dispatches events to script.
 */
public class JsbBridgeWrapper {

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }
}
