/*
 * Event-name constants sent back to ActionScript, each made of a shared prefix and a name for pack
 * readiness, progress, file completion, completion, error or cancel.
 */
package com.velvaren.ane.share.events;

public class ShareEvent {

	public static final String ASSET_PACK_READY = "ShareEvent::assetPackReady";
	public static final String ASSET_PACK_PROGRESS_UPDATE = "ShareEvent::assetPackProgressUpdate";
	public static final String SHARE_FILE_COMPLETE = "ShareEvent::fileComplete";
	public static final String SHARE_COMPLETE = "ShareEvent::complete";
	public static final String SHARE_ERROR = "ShareEvent::error";
	public static final String SHARE_CANCEL = "ShareEvent::cancel";
}
