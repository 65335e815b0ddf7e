/*
 * Maps items of the DynamoDB table WeBack_Container_Thing_Ref_Table for DynamoDBMapper, one item
 * per thing name within a container id.
 */
package com.talrirex.tatajia.cloud.dynamo;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.Map;

@DynamoDBTable(tableName = "WeBack_Container_Thing_Ref_Table")
public class ThingInfo {

    private String containerId;
    private String thingName;
    private String thingNickName;

    /**
     * Two-level map: each outer key leads to an inner string-to-string map, and the whole value is
     * stored as the single attribute Container_Content.
     */
    private Map<String, Map<String,String>> containerContent;

    /**
     * Uses the same attribute name as ContainerInfo's key; with Thing_Name as range key, one
     * container id can hold many thing items.
     */
    @DynamoDBHashKey( attributeName = "Container_Id")
    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }


    @DynamoDBRangeKey(attributeName="Thing_Name")
    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }


    @DynamoDBAttribute(attributeName="Container_Content")
    public Map<String, Map<String,String>> getContainerContent() {
        return containerContent;
    }

    public void setContainerContent(Map<String, Map<String,String>> containerContent) {
        this.containerContent = containerContent;
    }

    @DynamoDBAttribute(attributeName="Thing_Nick_Name")
    public String getThingNickName() {
        return thingNickName;
    }

    public void setThingNickName(String thingNickName) {
        this.thingNickName = thingNickName;
    }

    /**
     * Prints the three string fields in quotes and the nested map unquoted through Map.toString.
     */
    @Override
    public String toString() {
        return "ThingInfo{" +
                "Container_Id='" + containerId + '\'' +
                ", Thing_Name='" + thingName + '\'' +
                ", Thing_Nick_Name='" + thingNickName + '\'' +
                ", Container_Content="+containerContent +
                '}';
    }


}
