/*
 * Maps one item of the DynamoDB table WeBack_Container_Info_Table for DynamoDBMapper, which reads
 * and writes the fields through these annotated getters and their setters.
 */
package com.talrirex.tatajia.cloud.dynamo;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

@DynamoDBTable(tableName = "WeBack_Container_Info_Table")
public class ContainerInfo {
    private String containerId;
    private String containerType;
    private String containerName;

    /**
     * Container_Id is the partition key; together with the Container_Type range key it forms the
     * item's primary key, so both must be set to save or load an item.
     */
    @DynamoDBHashKey( attributeName = "Container_Id")
    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }


    @DynamoDBRangeKey(attributeName="Container_Type")
    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }


    @DynamoDBAttribute(attributeName="Container_Name")
    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }


}
