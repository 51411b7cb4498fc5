/*
 * Gson model of an upload reply, holding only its message text.
 */
package com.eltatro.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of upload_from_app.php.
 */
public class UploadResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
