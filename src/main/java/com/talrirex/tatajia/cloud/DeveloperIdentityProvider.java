package com.talrirex.tatajia.cloud;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Serves the Cognito ids and token stored by setCredentials. The constructor sets none of them, so
 * every override below returns null until setCredentials runs.
 */
public class DeveloperIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {


    private  String  providerName;
    private  String  identityId;
    private  String token;

    //do not need to init the token when initalize the constructor


    /**
     * Constructs an instance with an account, Cognito identity pool id.
     *
     * @param accountId        Account id to use.
     * @param identityPoolId   Cognito identity pool id.
     * @param region           The region the Cognito is set up in.
     */
    public DeveloperIdentityProvider(String accountId, String identityPoolId, Regions region) {
        super(accountId, identityPoolId, region);
    }

    /**
     * Replaces all three values at once.
     */
    public  void  setCredentials (String providerName, String identityId, String token ){
        this.providerName = providerName;
        this.identityId = identityId;
        this.token = token;

    }

    @Override
    public String getProviderName() {
        return this.providerName;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public String refresh() {
        setToken((String) null);
        update(identityId, token);
        // Returns the token last stored by setCredentials, or null before that call.
        return  token;
    }

    @Override
    public String getIdentityId() {
        return  identityId;
    }
}
