// Stand-in for the Easemob IM SDK 2.x (com.easemob.util.PathUtil), written from its caller
// com/easemob/chat/utils/ImageUtils: the folder where chat images are kept
// (<java.io.tmpdir>/easemob/image, created on first use).
package com.easemob.util;

import java.io.File;

public class PathUtil {

    private static PathUtil instance;

    private final File imagePath;

    private PathUtil() {
        imagePath = new File(new File(System.getProperty("java.io.tmpdir"), "easemob"), "image");
    }

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public File getImagePath() {
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        return imagePath;
    }
}
