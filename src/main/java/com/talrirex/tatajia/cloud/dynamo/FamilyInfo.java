/*
 * Maps items of the DynamoDB table WeBack_User_Family_Ref_Table for DynamoDBMapper, keyed by
 * identity and family. Mapper calls go through the annotated getters and their setters.
 */
package com.talrirex.tatajia.cloud.dynamo;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.List;

@DynamoDBTable(tableName = "WeBack_User_Family_Ref_Table")
public class FamilyInfo {

    private String identityId;
    private String familyId;
    private List<String> containerMembers;
    private String familyName;

    /**
     * Partition key; because Family_Id is the range key, one Identity_Id can own several items,
     * one per family id.
     */
    @DynamoDBHashKey( attributeName = "Identity_Id")
    public String getIdentityId(){
        return  identityId;
    }

    public void setIdentityId(String identityId){
        this.identityId = identityId;
    }

    @DynamoDBRangeKey(attributeName="Family_Id")
    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * List of strings stored under the attribute Container_Member; it stays null until set.
     */
    @DynamoDBAttribute(attributeName = "Container_Member")
    public List<String> getContainerMembers() {
        return containerMembers;
    }

    public void setContainerMembers(List<String> containerMembers) {
        this.containerMembers = containerMembers;
    }

    @DynamoDBAttribute(attributeName ="Family_Name")
    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Prints all four fields under their DynamoDB attribute names, with the list shown through its
     * own toString.
     */
    @Override
    public String toString() {
        return "FamilyInfo{" +
                "Identity_Id='" + identityId + '\'' +
                ", Family_id='" + familyId + '\'' +
                ", Container_Member='" + containerMembers + '\'' +
                ", Family_Name='" + familyName + '\'' +
                '}';
    }

}
