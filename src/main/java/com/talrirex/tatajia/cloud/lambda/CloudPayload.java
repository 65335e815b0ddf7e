/*
 * Carries a payload key and value, both kept as private strings.
 */
package com.talrirex.tatajia.cloud.lambda;

public class CloudPayload {

    private String payloadKey;
    private String payloadValue;
}
