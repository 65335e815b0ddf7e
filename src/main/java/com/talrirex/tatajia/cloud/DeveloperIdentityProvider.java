package com.talrirex.tatajia.cloud;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;

/**
 * Serves the Cognito ids and token stored by setCredentials. The constructor sets none of them, so
 * every override below returns null until setCredentials runs.
 */
public class DeveloperIdentityProvider extends AWSAbstractCognitoDeveloperIdentityProvider {


    private  String  identityId;
    private  String  identityPoolId;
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
     * Replaces all three values at once. b() returns the pool id stored here, not the one passed
     * to the constructor.
     */
    public  void  setCredentials (String identityId, String identityPoolId, String token ){
        this.identityId = identityId;
        this.identityPoolId = identityPoolId;
        this.token = token;

    }

    @Override
    public String a() {
        return this.identityId;
    }

    @Override
    public String c() {
        return this.token;
    }

    @Override
    public String j() {
        b((String) null);
        a(identityPoolId, token);
        // Returns the token last stored by setCredentials, or null before that call.
        return  token;
    }

    @Override
    public String b() {
        return  identityPoolId;
    }
}
