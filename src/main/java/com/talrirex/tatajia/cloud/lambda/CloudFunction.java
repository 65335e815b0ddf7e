/*
 * Declares call(), run as an AWS Lambda function through the invoker proxy.
 */
package com.talrirex.tatajia.cloud.lambda;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface CloudFunction {


    @LambdaFunction
    public String call();
}
