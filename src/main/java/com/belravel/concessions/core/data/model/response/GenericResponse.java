/*
 * Gson-filled answer to the server's actions; an absent "success" reads as false, and UIUtils
 * shows its title and message in a dialog.
 */
package com.belravel.concessions.core.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The concessions server's answer to an action: whether it was done, and a title and message to show.
 */
public class GenericResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("title") private String title;
    @SerializedName("message") private String message;

    public boolean isSuccessful() { return success; }
    public String getTitle() { return title; }
    public String getMessage() { return message; }
}
