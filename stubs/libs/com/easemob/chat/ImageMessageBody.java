// Stand-in for the Easemob IM SDK 2.x (com.easemob.chat.ImageMessageBody), written from its caller
// im/adapter/MessageAdapter$9 (getSecret): the body of an image message. The in-memory IM keeps the file
// where it is: on send the remote URL becomes the file's URI and the access secret a fresh random string.
package com.easemob.chat;

import android.net.Uri;

import java.io.File;
import java.util.UUID;

public class ImageMessageBody extends MessageBody {

    private final String localUrl;
    private String remoteUrl;
    private String secret;

    public ImageMessageBody(File localFile) {
        this.localUrl = localFile == null ? null : localFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    void upload() {
        if (remoteUrl == null && localUrl != null) {
            remoteUrl = Uri.fromFile(new File(localUrl)).toString();
            secret = UUID.randomUUID().toString();
        }
    }

    @Override
    public String toString() {
        return "image:" + localUrl;
    }
}
