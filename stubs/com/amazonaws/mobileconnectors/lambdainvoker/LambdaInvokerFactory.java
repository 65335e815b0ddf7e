/* Stand-in for the AWS SDK class of this name (called members only); backed by standin.LocalCloud. */
package com.amazonaws.mobileconnectors.lambdainvoker;
import android.content.Context;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;
import java.lang.reflect.Proxy;
import standin.LocalCloud;
/* build() gives a proxy: each @LambdaFunction call goes through Gson to the local cloud's handler of that name. */
public class LambdaInvokerFactory {
    private static final Gson GSON = new Gson();
    public LambdaInvokerFactory(Context context, Regions region, AWSCredentialsProvider provider) { }
    public LambdaInvokerFactory(Context context, Regions region, AWSCredentialsProvider provider, ClientConfiguration config) { }
    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> iface) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
            LambdaFunction fn = method.getAnnotation(LambdaFunction.class);
            if (fn == null) {
                if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                throw new UnsupportedOperationException("No LambdaFunction annotation for method " + method.getName());
            }
            String name = fn.functionName().isEmpty() ? method.getName() : fn.functionName();
            String reply = LocalCloud.get().invoke(name, args == null || args.length == 0 ? "{}" : GSON.toJson(args[0]));
            return method.getReturnType() == void.class ? null : GSON.fromJson(reply, method.getGenericReturnType());
        });
    }
}
