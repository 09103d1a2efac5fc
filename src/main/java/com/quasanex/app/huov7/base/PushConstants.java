/*
 * Exposes SdkConstant.HS_AGENT as the channel value passed to push setup.
 */
package com.quasanex.app.huov7.base;

import com.game.sdk.SdkConstant;

public class PushConstants {

    public final static String AGENT_ID = SdkConstant.HS_AGENT;
}
