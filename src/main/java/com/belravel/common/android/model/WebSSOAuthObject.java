/*
 * Pairs a sign-in workflow with the token it produced; the object is immutable and serializable,
 * so it can be stored in a Bundle.
 */
package com.belravel.common.android.model;

import java.io.Serializable;

/**
 * The token a web sign-in of one workflow returned.
 */
public class WebSSOAuthObject implements Serializable {
    public final WorkflowType workflowType;
    public final String token;

    public WebSSOAuthObject(WorkflowType workflowType, String token) {
        this.workflowType = workflowType;
        this.token = token;
    }
}
