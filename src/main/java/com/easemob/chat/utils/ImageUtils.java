/*
 * Builds local file paths for downloaded images by taking the last segment of a remote URL and
 * placing it under the image directory supplied by PathUtil; the thumbnail variant adds a "th"
 * prefix so it gets a separate file.
 */
package com.easemob.chat.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ImageUtils {
	
	public static String getImagePath(String remoteUrl){
		// Takes the text after the last slash, so "a/b/c.jpg" gives "c.jpg"; with no slash
		// lastIndexOf returns -1, and the whole string is used.
		String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath()+"/"+imageName;
		EMLog.d("msg", "image path:"+path);
		return path;
	}
	
	
	public static String getThumbnailImagePath(String thumbRemoteUrl){
		String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
		// The "th" prefix stops a thumbnail and a full image with the same remote name from
		// sharing one local path.
		String path = PathUtil.getInstance().getImagePath()+"/"+"th"+thumbImageName;
		EMLog.d("msg", "thum image path:"+path);
		return path;
		
	}
}
