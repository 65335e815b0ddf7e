/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;
import java.util.HashMap;
import java.util.Map;
public class CognitoUserAttributes {
    private final Map<String, String> userAttributes = new HashMap<>();
    public CognitoUserAttributes() { }
    public CognitoUserAttributes(Map<String, String> attributes) { userAttributes.putAll(attributes); }
    public void addAttribute(String name, String value) { userAttributes.put(name, value); }
    public Map<String, String> getAttributes() { return userAttributes; }
}
