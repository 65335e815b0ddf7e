/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;
public class CognitoUserCodeDeliveryDetails {
    private final String destination, deliveryMedium, attributeName;
    public CognitoUserCodeDeliveryDetails(String destination, String deliveryMedium, String attributeName) {
        this.destination = destination; this.deliveryMedium = deliveryMedium; this.attributeName = attributeName;
    }
    public String getDestination() { return destination; }
    public String getDeliveryMedium() { return deliveryMedium; }
    public String getAttributeName() { return attributeName; }
}
