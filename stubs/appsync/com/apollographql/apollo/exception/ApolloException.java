// Stand-in for the AppSync runtime's bundled Apollo class (com.amazonaws:aws-android-sdk-appsync is not served).
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
